/*
 * Fills a SearchProductV2Fragment's UserPref and TrackingManager fields from three providers.
 * injectMembers sets the inherited UserPref through BaseEcommerceFragment's injector first, then
 * the fragment's own UserPref, then its TrackingManager. It pulls one value from each provider per
 * call.
 */
package com.dalvivo.ecommerce.module.search;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchProductV2Fragment_MembersInjector implements MembersInjector<SearchProductV2Fragment> {
  // Same type as userPrefProvider, so only constructor argument order keeps the base-class and
  // subclass fields apart.
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public SearchProductV2Fragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<TrackingManager> trackingManagerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  // Takes the providers in the same order as the constructor and forwards them unchanged.
  public static MembersInjector<SearchProductV2Fragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new SearchProductV2Fragment_MembersInjector(baseUserPrefProvider, userPrefProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(SearchProductV2Fragment instance) {
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  // These static setters write fields directly, so userPref and trackingManager must stay
  // reachable from this package. They also let a caller inject a chosen value without any
  // provider.
  public static void injectUserPref(SearchProductV2Fragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectTrackingManager(SearchProductV2Fragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}

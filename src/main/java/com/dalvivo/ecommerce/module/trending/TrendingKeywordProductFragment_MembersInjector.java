/*
 * Fills the injected fields of a TrendingKeywordProductFragment from three providers.
 * injectMembers first hands the base user preference to BaseEcommerceFragment_MembersInjector,
 * then sets the fragment's own userPref and trackingManager through the static injectors. A
 * component can also call those static injectors directly with values it has already resolved.
 * Each provider's get() runs once per injectMembers call.
 */
package com.dalvivo.ecommerce.module.trending;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrendingKeywordProductFragment_MembersInjector implements MembersInjector<TrendingKeywordProductFragment> {
  /**
   * Feeds the field declared on the base fragment, while userPrefProvider feeds the subclass
   * field, so one instance holds two UserPref references that may or may not be the same object.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public TrendingKeywordProductFragment_MembersInjector(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<TrendingKeywordProductFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new TrendingKeywordProductFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(TrendingKeywordProductFragment instance) {
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  public static void injectUserPref(TrendingKeywordProductFragment instance, UserPref userPref) {
    // Assigns the field directly, so userPref must not be private in the fragment, and the
    // fragment must stay in this package.
    instance.userPref = userPref;
  }

  public static void injectTrackingManager(TrendingKeywordProductFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}

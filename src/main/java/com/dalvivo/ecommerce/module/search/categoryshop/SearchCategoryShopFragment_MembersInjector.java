/*
 * Fills the injected fields of an existing SearchCategoryShopFragment from three Dagger providers.
 * create only wraps the providers. injectMembers calls get on each provider once and writes the
 * value into the fragment, setting the base-class field before the fragment's own two. The two
 * static setters let other code assign a single field directly.
 */
package com.dalvivo.ecommerce.module.search.categoryshop;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchCategoryShopFragment_MembersInjector implements MembersInjector<SearchCategoryShopFragment> {
  /**
   * Feeds the UserPref field set through BaseEcommerceFragment_MembersInjector. It is kept apart
   * from userPrefProvider even though both supply UserPref, so the two fields can receive
   * different bindings.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public SearchCategoryShopFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<TrackingManager> trackingManagerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<SearchCategoryShopFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new SearchCategoryShopFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(SearchCategoryShopFragment instance) {
    // If any provider throws here, the fragment is left partly injected, because earlier
    // assignments are not undone.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  public static void injectUserPref(SearchCategoryShopFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectTrackingManager(SearchCategoryShopFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}

/*
 * Fills a BestPriceFragment's injected fields from three Providers: a UserPref for the base
 * fragment's field, a second UserPref for the fragment's own field, and a TrackingManager.
 * injectMembers calls each Provider once per injection and passes the value to a static setter.
 */
package com.dalvivo.ecommerce.module.product.bestprice;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BestPriceFragment_MembersInjector implements MembersInjector<BestPriceFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public BestPriceFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<TrackingManager> trackingManagerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<BestPriceFragment> create(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<TrackingManager> trackingManagerProvider) {
    return new BestPriceFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(BestPriceFragment instance) {
    // The base-class field is set first, then the two subclass fields. A new instance is fetched
    // from each Provider on every call.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  /**
   * Static, so a ready value can be set without a Provider. The value is assigned as given, with
   * no null check.
   */
  public static void injectUserPref(BestPriceFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  /**
   * Works like injectUserPref. It writes the field directly and performs no null check.
   */
  public static void injectTrackingManager(BestPriceFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}

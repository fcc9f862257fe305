/*
 * Fills a TopSellerFragment's fields from three providers. injectMembers sets the base class
 * UserPref through BaseEcommerceFragment_MembersInjector, then sets the fragment's own userPref,
 * then its trackingManager.
 */
package com.dalvivo.ecommerce.module.shop.ranking;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopSellerFragment_MembersInjector implements MembersInjector<TopSellerFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public TopSellerFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<TrackingManager> trackingManagerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<TopSellerFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new TopSellerFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(TopSellerFragment instance) {
    // The base class field is filled before the subclass fields. Each provider is queried on its
    // own, so baseUserPref and userPref need not be the same object.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  /**
   * These static setters assign the fields directly, so userPref and trackingManager must be
   * visible in this package, and neither setter checks for null.
   */
  public static void injectUserPref(TopSellerFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectTrackingManager(TopSellerFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}

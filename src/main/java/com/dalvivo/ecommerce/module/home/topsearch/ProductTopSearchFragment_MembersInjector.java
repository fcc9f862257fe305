/*
 * Populates a ProductTopSearchFragment with a base-class UserPref, its own UserPref and a
 * TrackingManager. injectMembers resolves each provider once and writes the values in that fixed
 * order, starting with the base fragment class's field via BaseEcommerceFragment_MembersInjector.
 * The static per-field methods let a caller set one field alone when the value is already in hand.
 */
package com.dalvivo.ecommerce.module.home.topsearch;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductTopSearchFragment_MembersInjector implements MembersInjector<ProductTopSearchFragment> {
  /**
   * Feeds the UserPref field declared in the base fragment class rather than this fragment's own.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public ProductTopSearchFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<TrackingManager> trackingManagerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<ProductTopSearchFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new ProductTopSearchFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(ProductTopSearchFragment instance) {
    // The superclass field is filled first, then userPref, then trackingManager; the order is
    // fixed here.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  public static void injectUserPref(ProductTopSearchFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  /**
   * Direct field write, so trackingManager must be non-private in the fragment for this to
   * compile.
   */
  public static void injectTrackingManager(ProductTopSearchFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}

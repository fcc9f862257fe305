/*
 * Fills the injected fields of a BLookDetailFragment from three providers. The base-class UserPref
 * is set through BaseEcommerceFragment's injector, and then the fragment's own userPref and
 * trackingManager are set. The constructor and create only store the providers; nothing is
 * resolved until injectMembers runs.
 */
package com.dalvivo.ecommerce.module.blook.detail;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BLookDetailFragment_MembersInjector implements MembersInjector<BLookDetailFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public BLookDetailFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<TrackingManager> trackingManagerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<BLookDetailFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new BLookDetailFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(BLookDetailFragment instance) {
    // The base-class field comes first, then the subclass fields. The two UserPref fields are fed
    // by separate providers, each queried once per call, so they may or may not receive the same
    // instance depending on how the providers are bound.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  /**
   * Direct field write, so userPref must be non-private and visible from this package.
   */
  public static void injectUserPref(BLookDetailFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  /**
   * Static, like injectUserPref, so it can be called with an already-resolved TrackingManager
   * without building this injector.
   */
  public static void injectTrackingManager(BLookDetailFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}

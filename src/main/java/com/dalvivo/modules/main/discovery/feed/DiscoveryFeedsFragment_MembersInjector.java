/*
 * Fills the injectable fields of a DiscoveryFeedsFragment. injectMembers first sets the inherited
 * UserPref through the base community fragment's injector, then sets trackingManager. Both
 * providers are resolved afresh on each call, and the providers are stored without being invoked
 * at construction.
 */
package com.dalvivo.modules.main.discovery.feed;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoveryFeedsFragment_MembersInjector implements MembersInjector<DiscoveryFeedsFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public DiscoveryFeedsFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<DiscoveryFeedsFragment> create(
      Provider<UserPref> baseUserPrefProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new DiscoveryFeedsFragment_MembersInjector(baseUserPrefProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(DiscoveryFeedsFragment instance) {
    // The base-class field is set first, delegated to BaseCommunityFragment_MembersInjector rather
    // than assigned here.
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  /**
   * Static so the field can be set with an instance already in hand, without a provider.
   */
  public static void injectTrackingManager(DiscoveryFeedsFragment instance,
      TrackingManager trackingManager) {
    // Writes the field directly, so trackingManager must be visible from this package and cannot
    // be private.
    instance.trackingManager = trackingManager;
  }
}

/*
 * Fills the injectable fields of a TabShopProfileFragment from three Dagger providers.
 * injectMembers takes one instance from each provider when it is called and writes it straight
 * into the fragment. It sets the base-class UserPref first through
 * BaseCommunityFragment_MembersInjector, then the fragment's own userPref and trackingManager. The
 * static inject methods allow a single field to be set without an injector instance.
 */
package com.dalvivo.modules.main.profile.shop;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabShopProfileFragment_MembersInjector implements MembersInjector<TabShopProfileFragment> {
  /**
   * Feeds the UserPref field of the base fragment class. It is separate from userPrefProvider
   * although both yield a UserPref.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public TabShopProfileFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<TrackingManager> trackingManagerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<TabShopProfileFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new TabShopProfileFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(TabShopProfileFragment instance) {
    // Base-class field first, then the subclass fields. Each get() may return a shared or a fresh
    // object depending on the provider's scope.
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  public static void injectUserPref(TabShopProfileFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectTrackingManager(TabShopProfileFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}

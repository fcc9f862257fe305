/*
 * Fills a ManagerCartFragment's three injected fields from Dagger providers. The user preference
 * goes through the base fragment's injector; the language preference and tracking manager are then
 * set directly. Provider values are fetched only when injectMembers runs, not when the injector is
 * constructed, so one injector can serve many fragments.
 */
package com.dalvivo.ecommerce.module.cart;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagerCartFragment_MembersInjector implements MembersInjector<ManagerCartFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public ManagerCartFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<ManagerCartFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<LanguagePref> appLanguagePrefProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new ManagerCartFragment_MembersInjector(baseUserPrefProvider, appLanguagePrefProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(ManagerCartFragment instance) {
    // The base-class field is set first, then this class's fields. Each get() call happens just
    // before its own field is written, so a provider that throws leaves the later fields unset.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  public static void injectAppLanguagePref(ManagerCartFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }

  /**
   * Assigns straight to the fragment's field, so this works only while that field stays
   * non-private and within this package.
   */
  public static void injectTrackingManager(ManagerCartFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}

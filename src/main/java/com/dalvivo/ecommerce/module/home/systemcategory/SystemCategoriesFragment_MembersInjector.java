/*
 * Fills four fields of a SystemCategoriesFragment from providers kept since construction: the
 * base-class UserPref, the fragment's own UserPref, a LanguagePref and a TrackingManager.
 * injectMembers reads each provider once per call and assigns the values in a fixed order, base
 * class first, through the static inject methods, which can also be called on their own to set one
 * field.
 */
package com.dalvivo.ecommerce.module.home.systemcategory;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemCategoriesFragment_MembersInjector implements MembersInjector<SystemCategoriesFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public SystemCategoriesFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<LanguagePref> appLanguagePrefProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<SystemCategoriesFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new SystemCategoriesFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, appLanguagePrefProvider, trackingManagerProvider);
  }

  /**
   * Each provider is read once per call; the two UserPref values come from separate providers, so
   * whether they are the same object depends on their scoping.
   */
  @Override
  public void injectMembers(SystemCategoriesFragment instance) {
    // The base-class field is set through BaseEcommerceFragment_MembersInjector before any of the
    // fragment's own fields.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  /**
   * Each static setter writes its field directly, so userPref, appLanguagePref and trackingManager
   * must be visible from this package and must not be final.
   */
  public static void injectUserPref(SystemCategoriesFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectAppLanguagePref(SystemCategoriesFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }

  /**
   * Like the other setters, needs no injector instance and does no null check on the value it
   * stores.
   */
  public static void injectTrackingManager(SystemCategoriesFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}

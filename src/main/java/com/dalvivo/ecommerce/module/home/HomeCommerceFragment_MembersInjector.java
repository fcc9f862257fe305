/*
 * Fills the injectable fields of a HomeCommerceFragment from eight providers. The providers are
 * captured at construction, either directly or through create. injectMembers then pulls one value
 * from each provider and writes it straight into a fragment field: first the base-class field
 * through BaseEcommerceFragment_MembersInjector, then the fragment's own seven fields. Each static
 * inject method sets one field, so it can also be called alone with a value that is already
 * resolved. These direct assignments compile only while the fragment's fields are not private and
 * can be reached from this package.
 */
package com.dalvivo.ecommerce.module.home;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.shared.AppPref;
import com.dalvivo.shared.PaymentManager;
import com.dalvivo.trackings.TrackingManager;
import com.dalvivo.utils.BackgroundMusicManager;
import com.dalvivo.utils.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeCommerceFragment_MembersInjector implements MembersInjector<HomeCommerceFragment> {
  /**
   * Supplies the base-class user preference field. userPrefProvider supplies the fragment's own
   * field, so the two fields get the same UserPref object or different ones depending on how each
   * provider is bound.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<PaymentManager> paymentMangerProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  private final Provider<BackgroundMusicManager> backgroundManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  /**
   * Stores the eight providers without calling them, so no value is obtained until injectMembers
   * runs.
   */
  public HomeCommerceFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<PaymentManager> paymentMangerProvider, Provider<AppPref> appPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<LanguagePref> appLanguagePrefProvider,
      Provider<BackgroundMusicManager> backgroundManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<ThemeManager> themeManagerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.paymentMangerProvider = paymentMangerProvider;
    this.appPrefProvider = appPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
    this.backgroundManagerProvider = backgroundManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.themeManagerProvider = themeManagerProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on injectMembers.
   */
  public static MembersInjector<HomeCommerceFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<PaymentManager> paymentMangerProvider,
      Provider<AppPref> appPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider,
      Provider<BackgroundMusicManager> backgroundManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<ThemeManager> themeManagerProvider) {
    return new HomeCommerceFragment_MembersInjector(baseUserPrefProvider, paymentMangerProvider, appPrefProvider, userPrefProvider, appLanguagePrefProvider, backgroundManagerProvider, trackingManagerProvider, themeManagerProvider);
  }

  @Override
  public void injectMembers(HomeCommerceFragment instance) {
    // The superclass field is injected before the subclass fields. Every provider is asked anew on
    // each call, so each fragment instance may receive new objects.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectPaymentManger(instance, paymentMangerProvider.get());
    injectAppPref(instance, appPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
    injectBackgroundManager(instance, backgroundManagerProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectThemeManager(instance, themeManagerProvider.get());
  }

  /**
   * Static, so a single field can be set without building an injector. The value is assigned as
   * given, with no null check.
   */
  public static void injectPaymentManger(HomeCommerceFragment instance,
      PaymentManager paymentManger) {
    instance.paymentManger = paymentManger;
  }

  public static void injectAppPref(HomeCommerceFragment instance, AppPref appPref) {
    instance.appPref = appPref;
  }

  public static void injectUserPref(HomeCommerceFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectAppLanguagePref(HomeCommerceFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }

  public static void injectBackgroundManager(HomeCommerceFragment instance,
      BackgroundMusicManager backgroundManager) {
    instance.backgroundManager = backgroundManager;
  }

  public static void injectTrackingManager(HomeCommerceFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  /**
   * Like the other setters, this overwrites whatever the field already holds, so injecting the
   * same fragment twice replaces every field with fresh provider results.
   */
  public static void injectThemeManager(HomeCommerceFragment instance, ThemeManager themeManager) {
    instance.themeManager = themeManager;
  }
}

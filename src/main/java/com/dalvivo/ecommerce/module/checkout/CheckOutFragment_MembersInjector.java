/*
 * Fills a CheckOutFragment's dependency fields from six providers. The constructor and create only
 * store the providers, and nothing is fetched until injectMembers runs. That method calls get on
 * each provider once and hands each result to a static setter. The base user preference is set
 * first through BaseEcommerceFragment_MembersInjector, then the fragment's own five fields, so the
 * base-class state is in place before the subclass fields.
 */
package com.dalvivo.ecommerce.module.checkout;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.shared.AppPref;
import com.dalvivo.shared.PaymentManager;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckOutFragment_MembersInjector implements MembersInjector<CheckOutFragment> {
  /**
   * Feeds the base-class field and is kept apart from userPrefProvider below; the two give one
   * shared object only if that binding returns the same instance.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  public CheckOutFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<AppPref> appPrefProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<LanguagePref> appLanguagePrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.appPrefProvider = appPrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  /**
   * Does the same as the constructor, and no provider is called here.
   */
  public static MembersInjector<CheckOutFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<LanguagePref> appLanguagePrefProvider) {
    return new CheckOutFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, appPrefProvider, trackingManagerProvider, paymentManagerProvider, appLanguagePrefProvider);
  }

  /**
   * Each call fetches values from the providers again and overwrites any earlier ones on the same
   * fragment.
   */
  @Override
  public void injectMembers(CheckOutFragment instance) {
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectAppPref(instance, appPrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectPaymentManager(instance, paymentManagerProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  /**
   * Assigns the field directly, so this field in CheckOutFragment must not be private; these
   * static setters can also be called on their own to set a single dependency.
   */
  public static void injectUserPref(CheckOutFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectAppPref(CheckOutFragment instance, AppPref appPref) {
    instance.appPref = appPref;
  }

  public static void injectTrackingManager(CheckOutFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectPaymentManager(CheckOutFragment instance, PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }

  public static void injectAppLanguagePref(CheckOutFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }
}

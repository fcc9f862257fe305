/*
 * Fills six injected fields of a ProductDetailV2Fragment. One Provider is kept per field.
 * injectMembers resolves each provider once and writes the result, first through the
 * BaseEcommerceFragment setter for the base user pref, then through this class's static setters
 * for the fragment's own fields. Each setter assigns its field directly, so those fields must stay
 * accessible from this package.
 */
package com.dalvivo.ecommerce.module.product.detailv2;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.shared.AppPref;
import com.dalvivo.shared.PaymentManager;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailV2Fragment_MembersInjector implements MembersInjector<ProductDetailV2Fragment> {
  /**
   * Distinct from userPrefProvider even though both supply UserPref. This one fills the base
   * class's field and the other fills the fragment's own field; the two may or may not yield the
   * same object.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<AppPref> appPrefProvider;

  /**
   * Same type as baseUserPrefProvider, so swapping the two in the constructor or in injectMembers
   * would still compile and quietly fill the wrong fields.
   */
  private final Provider<UserPref> userPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<PaymentManager> paymentMangerProvider;

  public ProductDetailV2Fragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<PaymentManager> paymentMangerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.appPrefProvider = appPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.paymentMangerProvider = paymentMangerProvider;
  }

  public static MembersInjector<ProductDetailV2Fragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<AppPref> appPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<LanguagePref> appLanguagePrefProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<PaymentManager> paymentMangerProvider) {
    return new ProductDetailV2Fragment_MembersInjector(baseUserPrefProvider, appPrefProvider, userPrefProvider, appLanguagePrefProvider, trackingManagerProvider, paymentMangerProvider);
  }

  @Override
  public void injectMembers(ProductDetailV2Fragment instance) {
    // The base class's field is written first, through that class's own injector, and the
    // fragment's own fields follow in declaration order.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectAppPref(instance, appPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    // Each provider is asked once per injection, so injecting the same fragment twice may replace
    // every field with new objects.
    injectPaymentManger(instance, paymentMangerProvider.get());
  }

  /**
   * Each static setter writes exactly one field and does nothing else, so callers can set a single
   * dependency without building the whole injector.
   */
  public static void injectAppPref(ProductDetailV2Fragment instance, AppPref appPref) {
    instance.appPref = appPref;
  }

  public static void injectUserPref(ProductDetailV2Fragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectAppLanguagePref(ProductDetailV2Fragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }

  public static void injectTrackingManager(ProductDetailV2Fragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  /**
   * The setter and parameter names follow the fragment's paymentManger field, so renaming that
   * field means renaming this setter's assignment too.
   */
  public static void injectPaymentManger(ProductDetailV2Fragment instance,
      PaymentManager paymentManger) {
    instance.paymentManger = paymentManger;
  }
}

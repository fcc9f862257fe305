/*
 * Fills seven fields of a ProductDetailV3Fragment as a Dagger MembersInjector. Seven providers are
 * stored at construction, and injectMembers pulls one value from each and writes it into the
 * fragment. The UserPref inherited from the base fragment goes first through
 * BaseEcommerceFragment_MembersInjector. The six fields declared on the fragment follow, each
 * through its own public static setter, so callers can also set a single field by hand.
 */
package com.dalvivo.ecommerce.module.product.detailv3;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.shared.AppPref;
import com.dalvivo.shared.PaymentManager;
import com.dalvivo.shared.StorageDirProvider;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailV3Fragment_MembersInjector implements MembersInjector<ProductDetailV3Fragment> {
  /**
   * Supplies the base-class UserPref; it is distinct from userPrefProvider, so the inherited and
   * subclass fields can be bound to different objects.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Name kept as spelled, matching the fragment field paymentManger that injectPaymentManger
   * writes.
   */
  private final Provider<PaymentManager> paymentMangerProvider;

  /**
   * Holds a Provider whose value type is itself named StorageDirProvider; get() yields that
   * object, which is then stored on the fragment.
   */
  private final Provider<StorageDirProvider> storageDirProvider;

  public ProductDetailV3Fragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<PaymentManager> paymentMangerProvider,
      Provider<StorageDirProvider> storageDirProvider) {
    // Stores the providers without calling them, so no dependency is created until injectMembers
    // runs.
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.appPrefProvider = appPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.paymentMangerProvider = paymentMangerProvider;
    this.storageDirProvider = storageDirProvider;
  }

  /**
   * Static entry point that only forwards to the constructor, with arguments in the same order the
   * constructor declares them.
   */
  public static MembersInjector<ProductDetailV3Fragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<AppPref> appPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<LanguagePref> appLanguagePrefProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<PaymentManager> paymentMangerProvider,
      Provider<StorageDirProvider> storageDirProvider) {
    return new ProductDetailV3Fragment_MembersInjector(baseUserPrefProvider, appPrefProvider, userPrefProvider, appLanguagePrefProvider, trackingManagerProvider, paymentMangerProvider, storageDirProvider);
  }

  @Override
  public void injectMembers(ProductDetailV3Fragment instance) {
    // The base-class field is written first so the supertype's state is complete before subclass
    // fields are set.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    // Each get() is evaluated just before its setter, in this order; if one provider throws, the
    // fields after it stay unset while those before keep their values.
    injectAppPref(instance, appPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectPaymentManger(instance, paymentMangerProvider.get());
    injectStorageDirProvider(instance, storageDirProvider.get());
  }

  /**
   * Writes the fragment field directly, so appPref must be reachable from this package; the other
   * setters below follow the same pattern.
   */
  public static void injectAppPref(ProductDetailV3Fragment instance, AppPref appPref) {
    instance.appPref = appPref;
  }

  public static void injectUserPref(ProductDetailV3Fragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectAppLanguagePref(ProductDetailV3Fragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }

  public static void injectTrackingManager(ProductDetailV3Fragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  /**
   * Passes the value through as given, with no null check, so a null from the provider ends up in
   * the field.
   */
  public static void injectPaymentManger(ProductDetailV3Fragment instance,
      PaymentManager paymentManger) {
    instance.paymentManger = paymentManger;
  }

  public static void injectStorageDirProvider(ProductDetailV3Fragment instance,
      StorageDirProvider storageDirProvider) {
    instance.storageDirProvider = storageDirProvider;
  }
}

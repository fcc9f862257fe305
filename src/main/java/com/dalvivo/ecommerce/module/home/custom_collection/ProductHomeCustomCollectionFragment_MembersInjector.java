/*
 * Fills the injected fields of ProductHomeCustomCollectionFragment. injectMembers takes one value
 * from each of four providers and first writes the base class field through
 * BaseEcommerceFragment_MembersInjector. It then writes the three fields declared on the fragment
 * itself. Each static inject method is a single direct field write from this package, so those
 * fields cannot be private.
 */
package com.dalvivo.ecommerce.module.home.custom_collection;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.shared.PaymentManager;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductHomeCustomCollectionFragment_MembersInjector implements MembersInjector<ProductHomeCustomCollectionFragment> {
  /**
   * baseUserPrefProvider and userPrefProvider share a type. Swapping them in the constructor or in
   * create still compiles but puts each value into the other field.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<PaymentManager> paymentMangerProvider;

  public ProductHomeCustomCollectionFragment_MembersInjector(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<PaymentManager> paymentMangerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.paymentMangerProvider = paymentMangerProvider;
  }

  public static MembersInjector<ProductHomeCustomCollectionFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<PaymentManager> paymentMangerProvider) {
    return new ProductHomeCustomCollectionFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, trackingManagerProvider, paymentMangerProvider);
  }

  @Override
  public void injectMembers(ProductHomeCustomCollectionFragment instance) {
    // The base class field is written before the fragment's own fields. Each provider is asked
    // once per injectMembers call, so repeating the injection fetches fresh values rather than
    // reusing earlier ones.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectPaymentManger(instance, paymentMangerProvider.get());
  }

  public static void injectUserPref(ProductHomeCustomCollectionFragment instance,
      UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectTrackingManager(ProductHomeCustomCollectionFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectPaymentManger(ProductHomeCustomCollectionFragment instance,
      PaymentManager paymentManger) {
    instance.paymentManger = paymentManger;
  }
}

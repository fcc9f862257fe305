/*
 * Fills the PaymentManager field of a ProductDetailActivity. The injector keeps a Provider, and
 * injectMembers takes one value from it on each call. It then passes that value to the static
 * setter, which writes the field.
 */
package com.dalvivo.ecommerce.module.product.detail;

import com.dalvivo.shared.PaymentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailActivity_MembersInjector implements MembersInjector<ProductDetailActivity> {
  private final Provider<PaymentManager> paymentManagerProvider;

  public ProductDetailActivity_MembersInjector(Provider<PaymentManager> paymentManagerProvider) {
    this.paymentManagerProvider = paymentManagerProvider;
  }

  public static MembersInjector<ProductDetailActivity> create(
      Provider<PaymentManager> paymentManagerProvider) {
    return new ProductDetailActivity_MembersInjector(paymentManagerProvider);
  }

  @Override
  public void injectMembers(ProductDetailActivity instance) {
    // Each call asks the provider again, so injecting twice may store a different object unless
    // the binding is scoped.
    injectPaymentManager(instance, paymentManagerProvider.get());
  }

  public static void injectPaymentManager(ProductDetailActivity instance,
      PaymentManager paymentManager) {
    // Assigns straight to the activity's field, so that field must stay visible to this package or
    // this line stops compiling.
    instance.paymentManager = paymentManager;
  }
}

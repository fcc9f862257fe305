/*
 * Sets the paymentManager field of a PaymentActivity from a single provider. injectMembers reads
 * the provider once per call and delegates to the static injectPaymentManager, which callers can
 * also use directly to assign a PaymentManager they already hold.
 */
package com.dalvivo.ecommerce.module.payment;

import com.dalvivo.shared.PaymentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
  private final Provider<PaymentManager> paymentManagerProvider;

  public PaymentActivity_MembersInjector(Provider<PaymentManager> paymentManagerProvider) {
    this.paymentManagerProvider = paymentManagerProvider;
  }

  public static MembersInjector<PaymentActivity> create(
      Provider<PaymentManager> paymentManagerProvider) {
    return new PaymentActivity_MembersInjector(paymentManagerProvider);
  }

  @Override
  public void injectMembers(PaymentActivity instance) {
    injectPaymentManager(instance, paymentManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay accessible from this package.
   */
  public static void injectPaymentManager(PaymentActivity instance, PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }
}

/*
 * Declares the method a component calls to inject fields into a PaymentMethodActivity.
 */
package com.dalvivo.ecommerce.module.payment.method;

public interface PaymentMethodActivity_GeneratedInjector {
  void injectPaymentMethodActivity(PaymentMethodActivity paymentMethodActivity);
}

/*
 * Declares the single hook that injects members into PaymentActivity instances.
 */
package com.dalvivo.ecommerce.module.payment;

public interface PaymentActivity_GeneratedInjector {
  void injectPaymentActivity(PaymentActivity paymentActivity);
}

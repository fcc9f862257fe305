/*
 * Dagger factory for PaymentRepository. The constructor holds a PaymentService provider, and get()
 * resolves it and passes the service to newInstance, which calls the repository constructor.
 * create() wraps the component's provider, and every get() returns a newly built
 * PaymentRepository.
 */
package com.dalvivo.ecommerce.pojo.repository;

import com.dalvivo.ecommerce.pojo.service.PaymentService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentRepository_Factory implements Factory<PaymentRepository> {
  private final Provider<PaymentService> paymentServiceProvider;

  public PaymentRepository_Factory(Provider<PaymentService> paymentServiceProvider) {
    this.paymentServiceProvider = paymentServiceProvider;
  }

  @Override
  public PaymentRepository get() {
    return newInstance(paymentServiceProvider.get());
  }

  public static PaymentRepository_Factory create(Provider<PaymentService> paymentServiceProvider) {
    return new PaymentRepository_Factory(paymentServiceProvider);
  }

  public static PaymentRepository newInstance(PaymentService paymentService) {
    return new PaymentRepository(paymentService);
  }
}

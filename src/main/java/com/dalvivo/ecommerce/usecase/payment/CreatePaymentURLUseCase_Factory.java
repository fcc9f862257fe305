/*
 * Builds CreatePaymentURLUseCase instances for Dagger. One PaymentRepository provider is stored at
 * construction and read inside get(), and its result is passed to newInstance, which creates the
 * use case.
 */
package com.dalvivo.ecommerce.usecase.payment;

import com.dalvivo.ecommerce.pojo.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePaymentURLUseCase_Factory implements Factory<CreatePaymentURLUseCase> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public CreatePaymentURLUseCase_Factory(Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public CreatePaymentURLUseCase get() {
    return newInstance(paymentRepositoryProvider.get());
  }

  /**
   * Equivalent to the public constructor: it returns a factory that queries the provider only when
   * get() is called.
   */
  public static CreatePaymentURLUseCase_Factory create(
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new CreatePaymentURLUseCase_Factory(paymentRepositoryProvider);
  }

  public static CreatePaymentURLUseCase newInstance(PaymentRepository paymentRepository) {
    return new CreatePaymentURLUseCase(paymentRepository);
  }
}

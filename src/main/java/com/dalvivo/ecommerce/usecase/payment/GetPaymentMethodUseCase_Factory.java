/*
 * Makes GetPaymentMethodUseCase objects on demand. It holds a PaymentRepository provider that
 * get() resolves before handing the repository to newInstance, and since nothing is cached, every
 * get() yields a new use case.
 */
package com.dalvivo.ecommerce.usecase.payment;

import com.dalvivo.ecommerce.pojo.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPaymentMethodUseCase_Factory implements Factory<GetPaymentMethodUseCase> {
  /**
   * The field is final, so each factory stays bound to the provider it was built with.
   */
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public GetPaymentMethodUseCase_Factory(Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public GetPaymentMethodUseCase get() {
    return newInstance(paymentRepositoryProvider.get());
  }

  public static GetPaymentMethodUseCase_Factory create(
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new GetPaymentMethodUseCase_Factory(paymentRepositoryProvider);
  }

  public static GetPaymentMethodUseCase newInstance(PaymentRepository paymentRepository) {
    return new GetPaymentMethodUseCase(paymentRepository);
  }
}

/*
 * Supplies CheckPaymentVNPayUseCase objects through Dagger's Factory interface. It wraps a
 * PaymentRepository provider, resolves it in get(), and passes that repository to the static
 * newInstance, which constructs the use case.
 */
package com.dalvivo.ecommerce.usecase.payment;

import com.dalvivo.ecommerce.pojo.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckPaymentVNPayUseCase_Factory implements Factory<CheckPaymentVNPayUseCase> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public CheckPaymentVNPayUseCase_Factory(Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public CheckPaymentVNPayUseCase get() {
    return newInstance(paymentRepositoryProvider.get());
  }

  public static CheckPaymentVNPayUseCase_Factory create(
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new CheckPaymentVNPayUseCase_Factory(paymentRepositoryProvider);
  }

  /**
   * Takes a repository that is already resolved, so it can build the use case outside the
   * injection graph.
   */
  public static CheckPaymentVNPayUseCase newInstance(PaymentRepository paymentRepository) {
    return new CheckPaymentVNPayUseCase(paymentRepository);
  }
}

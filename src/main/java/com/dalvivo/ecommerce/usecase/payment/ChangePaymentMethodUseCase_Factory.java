/*
 * Produces ChangePaymentMethodUseCase objects from a PaymentRepository provider. The repository
 * lookup waits until get(), which hands the result to newInstance, the one place here that calls
 * the use case constructor.
 */
package com.dalvivo.ecommerce.usecase.payment;

import com.dalvivo.ecommerce.pojo.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePaymentMethodUseCase_Factory implements Factory<ChangePaymentMethodUseCase> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public ChangePaymentMethodUseCase_Factory(Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public ChangePaymentMethodUseCase get() {
    // Each call returns a distinct use case object, even if the provider returns the same
    // repository each time.
    return newInstance(paymentRepositoryProvider.get());
  }

  public static ChangePaymentMethodUseCase_Factory create(
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new ChangePaymentMethodUseCase_Factory(paymentRepositoryProvider);
  }

  public static ChangePaymentMethodUseCase newInstance(PaymentRepository paymentRepository) {
    return new ChangePaymentMethodUseCase(paymentRepository);
  }
}

/*
 * Provides RemoveVNPayCardUseCase objects to Dagger from a stored PaymentRepository provider.
 * get() resolves the provider and passes the repository into newInstance, which builds the use
 * case.
 */
package com.dalvivo.ecommerce.usecase.payment;

import com.dalvivo.ecommerce.pojo.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveVNPayCardUseCase_Factory implements Factory<RemoveVNPayCardUseCase> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public RemoveVNPayCardUseCase_Factory(Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public RemoveVNPayCardUseCase get() {
    // The provider is queried on every call, so the provider, not this class, decides whether the
    // repository is shared.
    return newInstance(paymentRepositoryProvider.get());
  }

  public static RemoveVNPayCardUseCase_Factory create(
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new RemoveVNPayCardUseCase_Factory(paymentRepositoryProvider);
  }

  public static RemoveVNPayCardUseCase newInstance(PaymentRepository paymentRepository) {
    return new RemoveVNPayCardUseCase(paymentRepository);
  }
}

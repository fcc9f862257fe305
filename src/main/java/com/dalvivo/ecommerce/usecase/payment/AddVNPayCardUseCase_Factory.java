/*
 * Creates AddVNPayCardUseCase objects for Dagger and depends only on a PaymentRepository provider.
 * get() resolves that provider on each call, and newInstance wraps the repository in a new use
 * case.
 */
package com.dalvivo.ecommerce.usecase.payment;

import com.dalvivo.ecommerce.pojo.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddVNPayCardUseCase_Factory implements Factory<AddVNPayCardUseCase> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public AddVNPayCardUseCase_Factory(Provider<PaymentRepository> paymentRepositoryProvider) {
    // Only the provider is kept, and no PaymentRepository is requested until get() runs.
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public AddVNPayCardUseCase get() {
    return newInstance(paymentRepositoryProvider.get());
  }

  public static AddVNPayCardUseCase_Factory create(
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new AddVNPayCardUseCase_Factory(paymentRepositoryProvider);
  }

  public static AddVNPayCardUseCase newInstance(PaymentRepository paymentRepository) {
    return new AddVNPayCardUseCase(paymentRepository);
  }
}

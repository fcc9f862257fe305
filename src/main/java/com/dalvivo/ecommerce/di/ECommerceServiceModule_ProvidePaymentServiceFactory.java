/*
 * Produces a PaymentService from a Retrofit, resolving the Retrofit through the stored provider
 * and delegating construction to ECommerceServiceModule.INSTANCE, whose null result is turned into
 * an exception.
 */
package com.dalvivo.ecommerce.di;

import com.dalvivo.ecommerce.pojo.service.PaymentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ECommerceServiceModule_ProvidePaymentServiceFactory implements Factory<PaymentService> {
  private final Provider<Retrofit> retrofitProvider;

  public ECommerceServiceModule_ProvidePaymentServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentService get() {
    return providePaymentService(retrofitProvider.get());
  }

  public static ECommerceServiceModule_ProvidePaymentServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ECommerceServiceModule_ProvidePaymentServiceFactory(retrofitProvider);
  }

  /**
   * get() funnels through this method, so the module call and its null check happen in one place
   * for both paths.
   */
  public static PaymentService providePaymentService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ECommerceServiceModule.INSTANCE.providePaymentService(retrofit));
  }
}

/*
 * Builds the OrderService for injection by handing a provider-supplied Retrofit to the
 * ECommerceServiceModule singleton and guarding against a null result from it.
 */
package com.dalvivo.ecommerce.di;

import com.dalvivo.ecommerce.pojo.service.OrderService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ECommerceServiceModule_ProvideOrderServiceFactory implements Factory<OrderService> {
  private final Provider<Retrofit> retrofitProvider;

  public ECommerceServiceModule_ProvideOrderServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrderService get() {
    // Each call resolves the provider and invokes the module again; no OrderService is kept by
    // this factory.
    return provideOrderService(retrofitProvider.get());
  }

  public static ECommerceServiceModule_ProvideOrderServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ECommerceServiceModule_ProvideOrderServiceFactory(retrofitProvider);
  }

  public static OrderService provideOrderService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ECommerceServiceModule.INSTANCE.provideOrderService(retrofit));
  }
}

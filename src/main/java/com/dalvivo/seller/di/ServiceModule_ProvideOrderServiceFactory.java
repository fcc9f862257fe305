/*
 * Provides OrderService objects by looking up Retrofit from a stored provider on each get() and
 * letting ServiceModule.INSTANCE.provideOrderService build the service from it.
 */
package com.dalvivo.seller.di;

import com.dalvivo.seller.pojo.service.OrderService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideOrderServiceFactory implements Factory<OrderService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideOrderServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrderService get() {
    return provideOrderService(retrofitProvider.get());
  }

  /**
   * Returns a new factory on each call around the given provider, which is stored without a null
   * check.
   */
  public static ServiceModule_ProvideOrderServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideOrderServiceFactory(retrofitProvider);
  }

  public static OrderService provideOrderService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideOrderService(retrofit));
  }
}

/*
 * Builds a ShopService from a Retrofit by delegating to ServiceModule.INSTANCE.provideShopService.
 * The Retrofit comes from the provider given at construction. get() resolves it and forwards it to
 * the static method, which callers can also use directly.
 */
package com.dalvivo.seller.di;

import com.dalvivo.seller.pojo.service.ShopService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideShopServiceFactory implements Factory<ShopService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideShopServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShopService get() {
    return provideShopService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideShopServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideShopServiceFactory(retrofitProvider);
  }

  public static ShopService provideShopService(Retrofit retrofit) {
    // Throws if the module yields null, so injected ShopService references are never null.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideShopService(retrofit));
  }
}

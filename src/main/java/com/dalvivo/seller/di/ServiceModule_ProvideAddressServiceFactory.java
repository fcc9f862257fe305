/*
 * Supplies AddressService objects that ServiceModule.INSTANCE builds from Retrofit. The factory
 * keeps a Retrofit provider, resolves it on each get(), and passes the result to the module
 * method.
 */
package com.dalvivo.seller.di;

import com.dalvivo.seller.pojo.service.AddressService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideAddressServiceFactory implements Factory<AddressService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideAddressServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AddressService get() {
    return provideAddressService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideAddressServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideAddressServiceFactory(retrofitProvider);
  }

  /**
   * Can be called without a provider. Dagger's checkNotNullFromProvides throws a
   * NullPointerException if the module returns null, so injection never receives a null service.
   */
  public static AddressService provideAddressService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideAddressService(retrofit));
  }
}

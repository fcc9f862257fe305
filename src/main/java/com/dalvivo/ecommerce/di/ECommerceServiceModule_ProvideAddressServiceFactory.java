/*
 * Produces an AddressService for Dagger by passing a Retrofit from the stored provider to the
 * ECommerceServiceModule singleton's provideAddressService method, and fails instead of returning
 * null if the module yields none.
 */
package com.dalvivo.ecommerce.di;

import com.dalvivo.ecommerce.pojo.service.AddressService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ECommerceServiceModule_ProvideAddressServiceFactory implements Factory<AddressService> {
  private final Provider<Retrofit> retrofitProvider;

  public ECommerceServiceModule_ProvideAddressServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AddressService get() {
    // The provider is queried on every call, so this factory shares a Retrofit only if that
    // provider does.
    return provideAddressService(retrofitProvider.get());
  }

  public static ECommerceServiceModule_ProvideAddressServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ECommerceServiceModule_ProvideAddressServiceFactory(retrofitProvider);
  }

  public static AddressService provideAddressService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ECommerceServiceModule.INSTANCE.provideAddressService(retrofit));
  }
}

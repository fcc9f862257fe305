/*
 * Supplies a VoucherService by resolving the Retrofit provider in get() and handing that instance
 * to ECommerceServiceModule's provideVoucherService. The static create() and the constructor build
 * the factory the same way, storing only the provider.
 */
package com.dalvivo.ecommerce.di;

import com.dalvivo.ecommerce.pojo.service.VoucherService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ECommerceServiceModule_ProvideVoucherServiceFactory implements Factory<VoucherService> {
  private final Provider<Retrofit> retrofitProvider;

  public ECommerceServiceModule_ProvideVoucherServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VoucherService get() {
    return provideVoucherService(retrofitProvider.get());
  }

  public static ECommerceServiceModule_ProvideVoucherServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ECommerceServiceModule_ProvideVoucherServiceFactory(retrofitProvider);
  }

  public static VoucherService provideVoucherService(Retrofit retrofit) {
    // Any null returned by the module becomes a NullPointerException before it can reach the
    // caller.
    return Preconditions.checkNotNullFromProvides(ECommerceServiceModule.INSTANCE.provideVoucherService(retrofit));
  }
}

/*
 * Supplies the EcommerceService type through the module method named
 * provideEcommerceSellerService, which ServiceModule.INSTANCE runs with a Retrofit taken from the
 * stored provider on each get().
 */
package com.dalvivo.seller.di;

import com.dalvivo.seller.pojo.service.EcommerceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideEcommerceSellerServiceFactory implements Factory<EcommerceService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideEcommerceSellerServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EcommerceService get() {
    return provideEcommerceSellerService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideEcommerceSellerServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideEcommerceSellerServiceFactory(retrofitProvider);
  }

  /**
   * Builds the service from a given Retrofit without a provider. A null from the module method
   * makes Dagger's Preconditions throw a NullPointerException, so callers always receive a
   * non-null service.
   */
  public static EcommerceService provideEcommerceSellerService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideEcommerceSellerService(retrofit));
  }
}

/*
 * Supplies an EcommerceService through ECommerceServiceModule's provideUserEcommerceService,
 * taking the Retrofit it needs from an injected provider. get() resolves that provider and calls
 * the static helper. The helper delegates to the module's shared INSTANCE and refuses a null
 * return.
 */
package com.dalvivo.ecommerce.di;

import com.dalvivo.ecommerce.pojo.service.EcommerceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ECommerceServiceModule_ProvideUserEcommerceServiceFactory implements Factory<EcommerceService> {
  private final Provider<Retrofit> retrofitProvider;

  public ECommerceServiceModule_ProvideUserEcommerceServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EcommerceService get() {
    // No result is cached here, so repeated get() calls repeat both the provider lookup and the
    // module call.
    return provideUserEcommerceService(retrofitProvider.get());
  }

  public static ECommerceServiceModule_ProvideUserEcommerceServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ECommerceServiceModule_ProvideUserEcommerceServiceFactory(retrofitProvider);
  }

  public static EcommerceService provideUserEcommerceService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ECommerceServiceModule.INSTANCE.provideUserEcommerceService(retrofit));
  }
}

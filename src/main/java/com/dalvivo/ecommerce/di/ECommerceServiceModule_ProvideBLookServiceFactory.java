/*
 * Yields a BLookService by feeding the Retrofit from its provider into
 * ECommerceServiceModule.INSTANCE.provideBLookService; a null from the module becomes an exception
 * rather than a null injection.
 */
package com.dalvivo.ecommerce.di;

import com.dalvivo.ecommerce.pojo.service.BLookService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ECommerceServiceModule_ProvideBLookServiceFactory implements Factory<BLookService> {
  private final Provider<Retrofit> retrofitProvider;

  public ECommerceServiceModule_ProvideBLookServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BLookService get() {
    return provideBLookService(retrofitProvider.get());
  }

  public static ECommerceServiceModule_ProvideBLookServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ECommerceServiceModule_ProvideBLookServiceFactory(retrofitProvider);
  }

  /**
   * Static form that takes the Retrofit directly; get() calls it after resolving the provider, so
   * both routes share the null check.
   */
  public static BLookService provideBLookService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ECommerceServiceModule.INSTANCE.provideBLookService(retrofit));
  }
}

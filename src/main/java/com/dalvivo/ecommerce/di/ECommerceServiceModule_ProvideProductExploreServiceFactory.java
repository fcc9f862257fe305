/*
 * Creates a ProductExploreService for Dagger. On get(), a Retrofit is taken from the provider and
 * given to the ECommerceServiceModule singleton's provideProductExploreService, and a null service
 * triggers a failure instead of being injected.
 */
package com.dalvivo.ecommerce.di;

import com.dalvivo.ecommerce.pojo.service.ProductExploreService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ECommerceServiceModule_ProvideProductExploreServiceFactory implements Factory<ProductExploreService> {
  /**
   * Kept as a provider, not a Retrofit, so resolution is deferred to each get() and follows
   * whatever scoping that provider has.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ECommerceServiceModule_ProvideProductExploreServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProductExploreService get() {
    return provideProductExploreService(retrofitProvider.get());
  }

  public static ECommerceServiceModule_ProvideProductExploreServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ECommerceServiceModule_ProvideProductExploreServiceFactory(retrofitProvider);
  }

  public static ProductExploreService provideProductExploreService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ECommerceServiceModule.INSTANCE.provideProductExploreService(retrofit));
  }
}

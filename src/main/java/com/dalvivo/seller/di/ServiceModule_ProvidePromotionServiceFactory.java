/*
 * Produces PromotionService objects. A Retrofit provider kept for the factory's whole lifetime is
 * resolved on each get(), and ServiceModule.INSTANCE.providePromotionService builds the service,
 * which must not be null.
 */
package com.dalvivo.seller.di;

import com.dalvivo.seller.pojo.service.PromotionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidePromotionServiceFactory implements Factory<PromotionService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvidePromotionServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PromotionService get() {
    return providePromotionService(retrofitProvider.get());
  }

  public static ServiceModule_ProvidePromotionServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidePromotionServiceFactory(retrofitProvider);
  }

  /**
   * Static route for a Retrofit already in hand. A null result from the module makes Dagger's
   * Preconditions throw a NullPointerException instead of returning.
   */
  public static PromotionService providePromotionService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.providePromotionService(retrofit));
  }
}

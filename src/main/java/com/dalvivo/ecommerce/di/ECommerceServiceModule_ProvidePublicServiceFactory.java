/*
 * Supplies a PublicService by passing a Retrofit from the stored provider into
 * ECommerceServiceModule.INSTANCE.providePublicService and failing fast when the module returns
 * null.
 */
package com.dalvivo.ecommerce.di;

import com.dalvivo.ecommerce.pojo.service.PublicService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ECommerceServiceModule_ProvidePublicServiceFactory implements Factory<PublicService> {
  private final Provider<Retrofit> retrofitProvider;

  public ECommerceServiceModule_ProvidePublicServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PublicService get() {
    // No result is cached; each injection request resolves the Retrofit and asks the module for a
    // service again.
    return providePublicService(retrofitProvider.get());
  }

  public static ECommerceServiceModule_ProvidePublicServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ECommerceServiceModule_ProvidePublicServiceFactory(retrofitProvider);
  }

  public static PublicService providePublicService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ECommerceServiceModule.INSTANCE.providePublicService(retrofit));
  }
}

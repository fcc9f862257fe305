/*
 * Supplies a ShortenLinkService built from Retrofit by ECommerceServiceModule. Callers can use
 * get(), which resolves the Retrofit provider first, or call the static provideShortenLinkService
 * directly with a Retrofit they already hold. Both routes end in the same null-checked module
 * call.
 */
package com.dalvivo.ecommerce.di;

import com.dalvivo.ecommerce.pojo.service.ShortenLinkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ECommerceServiceModule_ProvideShortenLinkServiceFactory implements Factory<ShortenLinkService> {
  private final Provider<Retrofit> retrofitProvider;

  public ECommerceServiceModule_ProvideShortenLinkServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    // The provider is stored unresolved, so obtaining a Retrofit waits until a service is
    // requested.
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShortenLinkService get() {
    return provideShortenLinkService(retrofitProvider.get());
  }

  public static ECommerceServiceModule_ProvideShortenLinkServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ECommerceServiceModule_ProvideShortenLinkServiceFactory(retrofitProvider);
  }

  public static ShortenLinkService provideShortenLinkService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ECommerceServiceModule.INSTANCE.provideShortenLinkService(retrofit));
  }
}

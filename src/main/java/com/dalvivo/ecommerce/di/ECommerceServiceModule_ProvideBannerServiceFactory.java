/*
 * Creates the BannerService that Dagger injects. get() resolves a Retrofit from the provider, then
 * the static provideBannerService passes it to the ECommerceServiceModule singleton and checks
 * that the result is non-null.
 */
package com.dalvivo.ecommerce.di;

import com.dalvivo.ecommerce.pojo.service.BannerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ECommerceServiceModule_ProvideBannerServiceFactory implements Factory<BannerService> {
  /**
   * Held rather than resolved in the constructor, so the Retrofit is fetched only when get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ECommerceServiceModule_ProvideBannerServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BannerService get() {
    return provideBannerService(retrofitProvider.get());
  }

  public static ECommerceServiceModule_ProvideBannerServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ECommerceServiceModule_ProvideBannerServiceFactory(retrofitProvider);
  }

  public static BannerService provideBannerService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ECommerceServiceModule.INSTANCE.provideBannerService(retrofit));
  }
}

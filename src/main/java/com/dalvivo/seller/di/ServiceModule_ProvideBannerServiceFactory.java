/*
 * Produces BannerService objects by resolving a stored Retrofit provider on each get() and passing
 * that Retrofit to ServiceModule.INSTANCE.provideBannerService, whose result must not be null.
 */
package com.dalvivo.seller.di;

import com.dalvivo.seller.pojo.service.BannerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideBannerServiceFactory implements Factory<BannerService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideBannerServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BannerService get() {
    return provideBannerService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideBannerServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideBannerServiceFactory(retrofitProvider);
  }

  /**
   * Static path that takes a Retrofit that is already built. checkNotNullFromProvides throws a
   * NullPointerException if the module method returns null, so a null service never reaches
   * callers.
   */
  public static BannerService provideBannerService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideBannerService(retrofit));
  }
}

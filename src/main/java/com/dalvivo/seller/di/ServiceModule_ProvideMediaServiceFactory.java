/*
 * Supplies the seller package's MediaService. Each get() resolves the stored Retrofit provider and
 * passes the Retrofit to ServiceModule.INSTANCE, and the service it returns is null-checked before
 * use.
 */
package com.dalvivo.seller.di;

import com.dalvivo.seller.pojo.service.MediaService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideMediaServiceFactory implements Factory<MediaService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideMediaServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MediaService get() {
    return provideMediaService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideMediaServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideMediaServiceFactory(retrofitProvider);
  }

  /**
   * Throws a NullPointerException through checkNotNullFromProvides if the module method returns
   * null for the given Retrofit.
   */
  public static MediaService provideMediaService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideMediaService(retrofit));
  }
}

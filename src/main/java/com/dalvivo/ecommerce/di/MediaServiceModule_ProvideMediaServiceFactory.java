/*
 * Supplies a MediaService by passing a Retrofit from its provider to MediaServiceModule's
 * provideMediaService. get() resolves the provider on every call. The static helper rejects a null
 * module result with NullPointerException.
 */
package com.dalvivo.ecommerce.di;

import com.dalvivo.ecommerce.pojo.service.MediaService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MediaServiceModule_ProvideMediaServiceFactory implements Factory<MediaService> {
  private final Provider<Retrofit> retrofitProvider;

  public MediaServiceModule_ProvideMediaServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MediaService get() {
    // Retrofit is only requested here, so constructing the factory costs nothing until a
    // MediaService is needed.
    return provideMediaService(retrofitProvider.get());
  }

  public static MediaServiceModule_ProvideMediaServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new MediaServiceModule_ProvideMediaServiceFactory(retrofitProvider);
  }

  public static MediaService provideMediaService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(MediaServiceModule.INSTANCE.provideMediaService(retrofit));
  }
}

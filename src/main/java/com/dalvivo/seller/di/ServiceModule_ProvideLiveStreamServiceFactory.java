/*
 * Creates LiveStreamService objects. Every get() takes a Retrofit from the held provider, hands it
 * to ServiceModule.INSTANCE.provideLiveStreamService, and returns the null-checked result.
 */
package com.dalvivo.seller.di;

import com.dalvivo.seller.pojo.service.LiveStreamService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideLiveStreamServiceFactory implements Factory<LiveStreamService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideLiveStreamServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LiveStreamService get() {
    // Retrofit is resolved when a service is requested, not when create() builds the factory, so
    // building the factory does not itself need a Retrofit.
    return provideLiveStreamService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideLiveStreamServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideLiveStreamServiceFactory(retrofitProvider);
  }

  public static LiveStreamService provideLiveStreamService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideLiveStreamService(retrofit));
  }
}

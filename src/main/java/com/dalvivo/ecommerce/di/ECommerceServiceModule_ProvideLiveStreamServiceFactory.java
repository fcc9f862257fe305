/*
 * Supplies a LiveStreamService. A Retrofit drawn from the provider at get() time is passed to
 * ECommerceServiceModule.INSTANCE.provideLiveStreamService, and the result must be non-null or an
 * exception is thrown.
 */
package com.dalvivo.ecommerce.di;

import com.dalvivo.ecommerce.pojo.service.LiveStreamService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ECommerceServiceModule_ProvideLiveStreamServiceFactory implements Factory<LiveStreamService> {
  private final Provider<Retrofit> retrofitProvider;

  public ECommerceServiceModule_ProvideLiveStreamServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LiveStreamService get() {
    return provideLiveStreamService(retrofitProvider.get());
  }

  public static ECommerceServiceModule_ProvideLiveStreamServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ECommerceServiceModule_ProvideLiveStreamServiceFactory(retrofitProvider);
  }

  /**
   * Takes an already resolved Retrofit, so a caller holding its own instance can build the service
   * without a provider.
   */
  public static LiveStreamService provideLiveStreamService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ECommerceServiceModule.INSTANCE.provideLiveStreamService(retrofit));
  }
}

/*
 * Supplies a TrackingService by passing a Retrofit from the injected provider to
 * ECommerceServiceModule's provideTrackingService and returning the checked result. The factory
 * holds a single provider field and no other state.
 */
package com.dalvivo.ecommerce.di;

import com.dalvivo.ecommerce.pojo.service.TrackingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ECommerceServiceModule_ProvideTrackingServiceFactory implements Factory<TrackingService> {
  private final Provider<Retrofit> retrofitProvider;

  public ECommerceServiceModule_ProvideTrackingServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TrackingService get() {
    return provideTrackingService(retrofitProvider.get());
  }

  public static ECommerceServiceModule_ProvideTrackingServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ECommerceServiceModule_ProvideTrackingServiceFactory(retrofitProvider);
  }

  public static TrackingService provideTrackingService(Retrofit retrofit) {
    // A null from the module method raises NullPointerException here, so this factory never hands
    // out a null TrackingService.
    return Preconditions.checkNotNullFromProvides(ECommerceServiceModule.INSTANCE.provideTrackingService(retrofit));
  }
}

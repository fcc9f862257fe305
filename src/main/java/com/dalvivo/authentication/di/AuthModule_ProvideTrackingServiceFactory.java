/*
 * Produces a TrackingService from a Retrofit. get obtains the Retrofit from its provider and
 * passes it to provideTrackingService, which asks AuthModule to build the service and rejects
 * null.
 */
package com.dalvivo.authentication.di;

import com.dalvivo.authentication.pojo.service.TrackingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AuthModule_ProvideTrackingServiceFactory implements Factory<TrackingService> {
  private final Provider<Retrofit> retrofitProvider;

  public AuthModule_ProvideTrackingServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TrackingService get() {
    // A new module call runs on each get, so any reuse of the service depends on the caller.
    return provideTrackingService(retrofitProvider.get());
  }

  public static AuthModule_ProvideTrackingServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AuthModule_ProvideTrackingServiceFactory(retrofitProvider);
  }

  /**
   * Takes an explicit Retrofit, which makes direct construction possible outside injection.
   */
  public static TrackingService provideTrackingService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideTrackingService(retrofit));
  }
}

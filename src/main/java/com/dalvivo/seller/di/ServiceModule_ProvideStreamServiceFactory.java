/*
 * Supplies a StreamService by passing a Retrofit to ServiceModule.INSTANCE.provideStreamService.
 * The Retrofit is whatever the stored provider returns. Which of the module's Retrofit bindings
 * that is depends on how the provider was wired, not on this class.
 */
package com.dalvivo.seller.di;

import com.dalvivo.seller.pojo.service.StreamService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideStreamServiceFactory implements Factory<StreamService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideStreamServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StreamService get() {
    return provideStreamService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideStreamServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideStreamServiceFactory(retrofitProvider);
  }

  public static StreamService provideStreamService(Retrofit retrofit) {
    // A null from the module method triggers an exception here.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideStreamService(retrofit));
  }
}

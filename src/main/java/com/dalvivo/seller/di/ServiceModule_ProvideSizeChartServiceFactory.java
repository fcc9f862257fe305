/*
 * Produces a SizeChartService from a Retrofit through
 * ServiceModule.INSTANCE.provideSizeChartService. The constructor stores one Retrofit provider,
 * and get() resolves it each time before calling the static helper. The static helper can also be
 * invoked with a Retrofit already in hand.
 */
package com.dalvivo.seller.di;

import com.dalvivo.seller.pojo.service.SizeChartService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideSizeChartServiceFactory implements Factory<SizeChartService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideSizeChartServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SizeChartService get() {
    return provideSizeChartService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideSizeChartServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideSizeChartServiceFactory(retrofitProvider);
  }

  public static SizeChartService provideSizeChartService(Retrofit retrofit) {
    // The module result is checked for null, and null causes an exception instead of an injected
    // null.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideSizeChartService(retrofit));
  }
}

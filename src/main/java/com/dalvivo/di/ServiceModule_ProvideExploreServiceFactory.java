/*
 * Supplies an ExploreService from ServiceModule.INSTANCE, built from the Retrofit that
 * retrofitProvider yields when get() runs. The factory stores only that provider.
 */
package com.dalvivo.di;

import com.dalvivo.pojo.services.ExploreService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideExploreServiceFactory implements Factory<ExploreService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideExploreServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ExploreService get() {
    return provideExploreService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideExploreServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideExploreServiceFactory(retrofitProvider);
  }

  public static ExploreService provideExploreService(Retrofit retrofit) {
    // Callers holding a Retrofit can use this static method directly. A null from the module is
    // rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideExploreService(retrofit));
  }
}

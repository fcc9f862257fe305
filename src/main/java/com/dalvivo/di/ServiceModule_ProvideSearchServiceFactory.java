/*
 * Supplies a SearchService by giving ServiceModule.INSTANCE.provideSearchService a Retrofit read
 * from retrofitProvider on each get(). Only the provider is stored, so this factory holds no
 * service state.
 */
package com.dalvivo.di;

import com.dalvivo.pojo.services.SearchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideSearchServiceFactory implements Factory<SearchService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideSearchServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchService get() {
    return provideSearchService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideSearchServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideSearchServiceFactory(retrofitProvider);
  }

  public static SearchService provideSearchService(Retrofit retrofit) {
    // The result is null-checked, and a null module return surfaces as a NullPointerException at
    // injection time.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideSearchService(retrofit));
  }
}

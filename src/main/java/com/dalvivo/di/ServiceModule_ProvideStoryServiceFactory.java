/*
 * Supplies a StoryService by reading a Retrofit from retrofitProvider each time get() runs and
 * passing it to ServiceModule.INSTANCE.provideStoryService. Nothing is cached here.
 */
package com.dalvivo.di;

import com.dalvivo.pojo.services.StoryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideStoryServiceFactory implements Factory<StoryService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideStoryServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StoryService get() {
    return provideStoryService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideStoryServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideStoryServiceFactory(retrofitProvider);
  }

  public static StoryService provideStoryService(Retrofit retrofit) {
    // This is the static path for code that already has a Retrofit. A null result from the module
    // throws a NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideStoryService(retrofit));
  }
}

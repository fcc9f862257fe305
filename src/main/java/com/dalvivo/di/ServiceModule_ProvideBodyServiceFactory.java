/*
 * Supplies a BodyService from ServiceModule.INSTANCE, feeding it a Retrofit fetched from
 * retrofitProvider on each get(). create() just wraps the constructor.
 */
package com.dalvivo.di;

import com.dalvivo.pojo.services.BodyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideBodyServiceFactory implements Factory<BodyService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideBodyServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BodyService get() {
    return provideBodyService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideBodyServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideBodyServiceFactory(retrofitProvider);
  }

  public static BodyService provideBodyService(Retrofit retrofit) {
    // A null result from the module throws a NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideBodyService(retrofit));
  }
}

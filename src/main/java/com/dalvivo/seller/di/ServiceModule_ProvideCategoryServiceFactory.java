/*
 * Creates the seller package's CategoryService from Retrofit. Each get() pulls Retrofit from the
 * stored provider, lets ServiceModule.INSTANCE build the service, and then null-checks it.
 */
package com.dalvivo.seller.di;

import com.dalvivo.seller.pojo.service.CategoryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideCategoryServiceFactory implements Factory<CategoryService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideCategoryServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CategoryService get() {
    // Retrofit is looked up at call time, so building this factory does not need a Retrofit yet.
    // No result is cached, so each call goes back to the module method.
    return provideCategoryService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideCategoryServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideCategoryServiceFactory(retrofitProvider);
  }

  public static CategoryService provideCategoryService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideCategoryService(retrofit));
  }
}

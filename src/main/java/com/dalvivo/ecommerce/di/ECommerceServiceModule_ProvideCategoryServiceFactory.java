/*
 * Supplies a CategoryService built by the ECommerceServiceModule singleton from a Retrofit that
 * the stored provider hands over at get() time, raising an error rather than injecting a null
 * service.
 */
package com.dalvivo.ecommerce.di;

import com.dalvivo.ecommerce.pojo.service.CategoryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ECommerceServiceModule_ProvideCategoryServiceFactory implements Factory<CategoryService> {
  private final Provider<Retrofit> retrofitProvider;

  public ECommerceServiceModule_ProvideCategoryServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CategoryService get() {
    return provideCategoryService(retrofitProvider.get());
  }

  public static ECommerceServiceModule_ProvideCategoryServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ECommerceServiceModule_ProvideCategoryServiceFactory(retrofitProvider);
  }

  /**
   * Shared by get() and any direct caller, so the null check on the module result applies on both
   * paths.
   */
  public static CategoryService provideCategoryService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ECommerceServiceModule.INSTANCE.provideCategoryService(retrofit));
  }
}

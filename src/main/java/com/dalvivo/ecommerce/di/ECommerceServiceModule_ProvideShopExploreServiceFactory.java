/*
 * Supplies a ShopExploreService by feeding a Retrofit from its provider into
 * ECommerceServiceModule's provideShopExploreService. Control runs from get() to the static helper
 * and then to the module's shared INSTANCE, with a null check on the way out.
 */
package com.dalvivo.ecommerce.di;

import com.dalvivo.ecommerce.pojo.service.ShopExploreService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ECommerceServiceModule_ProvideShopExploreServiceFactory implements Factory<ShopExploreService> {
  private final Provider<Retrofit> retrofitProvider;

  public ECommerceServiceModule_ProvideShopExploreServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShopExploreService get() {
    // Every get() repeats the Retrofit lookup and the module call, because this class holds only
    // the provider.
    return provideShopExploreService(retrofitProvider.get());
  }

  public static ECommerceServiceModule_ProvideShopExploreServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ECommerceServiceModule_ProvideShopExploreServiceFactory(retrofitProvider);
  }

  public static ShopExploreService provideShopExploreService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ECommerceServiceModule.INSTANCE.provideShopExploreService(retrofit));
  }
}

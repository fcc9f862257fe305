/*
 * Supplies GetShopExploreSuggestProductsUseCase objects to Dagger, built from a
 * ShopExploreRepository and a ProductCache. The constructor and create() only store the two
 * providers. get() resolves both and forwards them to newInstance, which performs the single
 * constructor call.
 */
package com.dalvivo.ecommerce.usecase.shop;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopExploreSuggestProductsUseCase_Factory
    implements Factory<GetShopExploreSuggestProductsUseCase> {
  private final Provider<ShopExploreRepository> shopExploreRepositoryProvider;

  /**
   * Resolved after the repository provider within get().
   */
  private final Provider<ProductCache> productCacheProvider;

  public GetShopExploreSuggestProductsUseCase_Factory(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.shopExploreRepositoryProvider = shopExploreRepositoryProvider;
    this.productCacheProvider = productCacheProvider;
  }

  /**
   * Each call resolves both providers and returns a new use case, so two calls give two distinct
   * objects even if the providers return shared dependencies.
   */
  @Override
  public GetShopExploreSuggestProductsUseCase get() {
    return newInstance(shopExploreRepositoryProvider.get(), productCacheProvider.get());
  }

  public static GetShopExploreSuggestProductsUseCase_Factory create(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    return new GetShopExploreSuggestProductsUseCase_Factory(shopExploreRepositoryProvider, productCacheProvider);
  }

  public static GetShopExploreSuggestProductsUseCase newInstance(
      ShopExploreRepository shopExploreRepository, ProductCache productCache) {
    return new GetShopExploreSuggestProductsUseCase(shopExploreRepository, productCache);
  }
}

/*
 * Supplies GetProductsByCategoryUseCase objects to Dagger, combining a ShopExploreRepository and a
 * ProductCache. The factory stores both providers at construction and resolves them only in get(),
 * where each call builds a new use case.
 */
package com.dalvivo.ecommerce.usecase.shop;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductsByCategoryUseCase_Factory
    implements Factory<GetProductsByCategoryUseCase> {
  private final Provider<ShopExploreRepository> shopExploreRepositoryProvider;

  private final Provider<ProductCache> productCacheProvider;

  public GetProductsByCategoryUseCase_Factory(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.shopExploreRepositoryProvider = shopExploreRepositoryProvider;
    this.productCacheProvider = productCacheProvider;
  }

  /**
   * Resolves the repository provider before the cache provider, matching the constructor's
   * parameter order. Each call yields a separate use case instance; whether the dependencies
   * themselves are shared depends on how those providers are bound.
   */
  @Override
  public GetProductsByCategoryUseCase get() {
    return newInstance(shopExploreRepositoryProvider.get(), productCacheProvider.get());
  }

  public static GetProductsByCategoryUseCase_Factory create(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    return new GetProductsByCategoryUseCase_Factory(shopExploreRepositoryProvider, productCacheProvider);
  }

  public static GetProductsByCategoryUseCase newInstance(
      ShopExploreRepository shopExploreRepository, ProductCache productCache) {
    return new GetProductsByCategoryUseCase(shopExploreRepository, productCache);
  }
}

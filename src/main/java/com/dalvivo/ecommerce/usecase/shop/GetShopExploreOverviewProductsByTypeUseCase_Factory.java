/*
 * Supplies GetShopExploreOverviewProductsByTypeUseCase objects to Dagger from two dependencies, a
 * ShopExploreRepository and a ProductCache. Both providers are held from construction and resolved
 * together inside get(), which passes the results to newInstance. Every get() call therefore
 * produces a distinct use case.
 */
package com.dalvivo.ecommerce.usecase.shop;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopExploreOverviewProductsByTypeUseCase_Factory
    implements Factory<GetShopExploreOverviewProductsByTypeUseCase> {
  private final Provider<ShopExploreRepository> shopExploreRepositoryProvider;

  /**
   * Second constructor argument. Swapping it with the repository provider in create() or get()
   * would not compile, because the two provider types differ.
   */
  private final Provider<ProductCache> productCacheProvider;

  public GetShopExploreOverviewProductsByTypeUseCase_Factory(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.shopExploreRepositoryProvider = shopExploreRepositoryProvider;
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public GetShopExploreOverviewProductsByTypeUseCase get() {
    return newInstance(shopExploreRepositoryProvider.get(), productCacheProvider.get());
  }

  public static GetShopExploreOverviewProductsByTypeUseCase_Factory create(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    return new GetShopExploreOverviewProductsByTypeUseCase_Factory(shopExploreRepositoryProvider, productCacheProvider);
  }

  /**
   * Argument order here mirrors the use case constructor: repository first, cache second.
   */
  public static GetShopExploreOverviewProductsByTypeUseCase newInstance(
      ShopExploreRepository shopExploreRepository, ProductCache productCache) {
    return new GetShopExploreOverviewProductsByTypeUseCase(shopExploreRepository, productCache);
  }
}

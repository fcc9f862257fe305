/*
 * Supplies GetShopProductUseCase objects to Dagger from a ShopExploreRepository and a
 * ProductCache. Both providers are stored when the factory is created and resolved only in get(),
 * which builds one new use case per call through newInstance.
 */
package com.dalvivo.ecommerce.usecase.shop;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopProductUseCase_Factory
    implements Factory<GetShopProductUseCase> {
  private final Provider<ShopExploreRepository> shopExploreRepositoryProvider;

  private final Provider<ProductCache> productCacheProvider;

  public GetShopProductUseCase_Factory(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.shopExploreRepositoryProvider = shopExploreRepositoryProvider;
    this.productCacheProvider = productCacheProvider;
  }

  /**
   * Resolves the repository provider first, then the cache provider, matching the constructor's
   * parameter order.
   */
  @Override
  public GetShopProductUseCase get() {
    return newInstance(shopExploreRepositoryProvider.get(), productCacheProvider.get());
  }

  public static GetShopProductUseCase_Factory create(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    return new GetShopProductUseCase_Factory(shopExploreRepositoryProvider, productCacheProvider);
  }

  /**
   * Lets callers construct the use case from dependencies they already hold.
   */
  public static GetShopProductUseCase newInstance(
      ShopExploreRepository shopExploreRepository, ProductCache productCache) {
    return new GetShopProductUseCase(shopExploreRepository, productCache);
  }
}

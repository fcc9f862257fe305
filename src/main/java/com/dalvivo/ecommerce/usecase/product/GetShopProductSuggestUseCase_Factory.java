/*
 * Supplies GetShopProductSuggestUseCase objects from a repository provider and a ProductCache
 * provider. The constructor or create records both providers. get resolves them each time it runs,
 * repository first, and newInstance calls the use case constructor with that pair. The factory
 * keeps no built instance, so every get returns a new use case.
 */
package com.dalvivo.ecommerce.usecase.product;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.ProductExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link GetShopProductSuggestUseCase}.
 */
public final class GetShopProductSuggestUseCase_Factory implements Factory<GetShopProductSuggestUseCase> {
  private final Provider<ProductExploreRepository> productExploreRepositoryProvider;

  private final Provider<ProductCache> productCacheProvider;

  public GetShopProductSuggestUseCase_Factory(
      Provider<ProductExploreRepository> productExploreRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.productExploreRepositoryProvider = productExploreRepositoryProvider;
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public GetShopProductSuggestUseCase get() {
    return newInstance(productExploreRepositoryProvider.get(), productCacheProvider.get());
  }

  public static GetShopProductSuggestUseCase_Factory create(
      Provider<ProductExploreRepository> productExploreRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    return new GetShopProductSuggestUseCase_Factory(productExploreRepositoryProvider, productCacheProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold a repository and a cache.
   */
  public static GetShopProductSuggestUseCase newInstance(
      ProductExploreRepository productExploreRepository, ProductCache productCache) {
    return new GetShopProductSuggestUseCase(productExploreRepository, productCache);
  }
}

/*
 * Supplies GetAlmostFullProductsUseCase objects from a repository provider and a ProductCache
 * provider. Both are stored once. get resolves them, repository first, and newInstance forwards
 * them to the use case constructor in that order. Every get call builds a fresh use case.
 */
package com.dalvivo.ecommerce.usecase.product;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.ProductExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link GetAlmostFullProductsUseCase}.
 */
public final class GetAlmostFullProductsUseCase_Factory implements Factory<GetAlmostFullProductsUseCase> {
  private final Provider<ProductExploreRepository> productExploreRepositoryProvider;

  /**
   * Kept separate from the repository provider, so the cache's own binding decides whether use
   * cases share one cache, not this class.
   */
  private final Provider<ProductCache> productCacheProvider;

  public GetAlmostFullProductsUseCase_Factory(
      Provider<ProductExploreRepository> productExploreRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.productExploreRepositoryProvider = productExploreRepositoryProvider;
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public GetAlmostFullProductsUseCase get() {
    return newInstance(productExploreRepositoryProvider.get(), productCacheProvider.get());
  }

  public static GetAlmostFullProductsUseCase_Factory create(
      Provider<ProductExploreRepository> productExploreRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    return new GetAlmostFullProductsUseCase_Factory(productExploreRepositoryProvider, productCacheProvider);
  }

  /**
   * Direct path for callers that already hold both dependencies.
   */
  public static GetAlmostFullProductsUseCase newInstance(
      ProductExploreRepository productExploreRepository, ProductCache productCache) {
    return new GetAlmostFullProductsUseCase(productExploreRepository, productCache);
  }
}

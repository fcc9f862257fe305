/*
 * Supplies GetProductDetailUseCase objects from a repository provider and a ProductCache provider.
 * The constructor or create stores both. get resolves them in field order, and newInstance passes
 * them, repository first, to the use case constructor. Every get call yields a new use case.
 */
package com.dalvivo.ecommerce.usecase.product;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.ProductExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link GetProductDetailUseCase}.
 */
public final class GetProductDetailUseCase_Factory implements Factory<GetProductDetailUseCase> {
  private final Provider<ProductExploreRepository> productExploreRepositoryProvider;

  private final Provider<ProductCache> productCacheProvider;

  public GetProductDetailUseCase_Factory(
      Provider<ProductExploreRepository> productExploreRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.productExploreRepositoryProvider = productExploreRepositoryProvider;
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public GetProductDetailUseCase get() {
    // If either provider throws, get throws too and no use case is built. When the repository
    // provider fails, the cache provider is never reached.
    return newInstance(productExploreRepositoryProvider.get(), productCacheProvider.get());
  }

  public static GetProductDetailUseCase_Factory create(
      Provider<ProductExploreRepository> productExploreRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    return new GetProductDetailUseCase_Factory(productExploreRepositoryProvider, productCacheProvider);
  }

  /**
   * Direct construction for callers already holding both dependencies.
   */
  public static GetProductDetailUseCase newInstance(
      ProductExploreRepository productExploreRepository, ProductCache productCache) {
    return new GetProductDetailUseCase(productExploreRepository, productCache);
  }
}

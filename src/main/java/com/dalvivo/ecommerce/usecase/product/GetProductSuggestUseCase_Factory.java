/*
 * Supplies GetProductSuggestUseCase objects from a ProductExploreRepository provider and a
 * ProductCache provider. The providers are fixed at construction. get resolves the repository,
 * then the cache, and forwards them through newInstance to the use case constructor in the same
 * order. Each get produces a fresh use case.
 */
package com.dalvivo.ecommerce.usecase.product;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.ProductExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link GetProductSuggestUseCase}.
 */
public final class GetProductSuggestUseCase_Factory implements Factory<GetProductSuggestUseCase> {
  private final Provider<ProductExploreRepository> productExploreRepositoryProvider;

  private final Provider<ProductCache> productCacheProvider;

  public GetProductSuggestUseCase_Factory(
      Provider<ProductExploreRepository> productExploreRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.productExploreRepositoryProvider = productExploreRepositoryProvider;
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public GetProductSuggestUseCase get() {
    // An exception from either provider escapes get unchanged. Because arguments are evaluated
    // left to right, a failing repository provider means the cache provider is never called.
    return newInstance(productExploreRepositoryProvider.get(), productCacheProvider.get());
  }

  public static GetProductSuggestUseCase_Factory create(
      Provider<ProductExploreRepository> productExploreRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    return new GetProductSuggestUseCase_Factory(productExploreRepositoryProvider, productCacheProvider);
  }

  public static GetProductSuggestUseCase newInstance(
      ProductExploreRepository productExploreRepository, ProductCache productCache) {
    return new GetProductSuggestUseCase(productExploreRepository, productCache);
  }
}

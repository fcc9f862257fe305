/*
 * Supplies GetProductSimilarUseCase objects by combining a repository provider with a ProductCache
 * provider. Both are kept in final fields. get asks each for a value, repository first, and
 * newInstance hands the pair to the use case constructor. No use case is stored, so repeated get
 * calls build separate instances.
 */
package com.dalvivo.ecommerce.usecase.product;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.ProductExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link GetProductSimilarUseCase}.
 */
public final class GetProductSimilarUseCase_Factory implements Factory<GetProductSimilarUseCase> {
  private final Provider<ProductExploreRepository> productExploreRepositoryProvider;

  private final Provider<ProductCache> productCacheProvider;

  public GetProductSimilarUseCase_Factory(
      Provider<ProductExploreRepository> productExploreRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.productExploreRepositoryProvider = productExploreRepositoryProvider;
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public GetProductSimilarUseCase get() {
    // Whether those instances share a repository or cache is decided by the providers' bindings,
    // not by this class.
    return newInstance(productExploreRepositoryProvider.get(), productCacheProvider.get());
  }

  public static GetProductSimilarUseCase_Factory create(
      Provider<ProductExploreRepository> productExploreRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    return new GetProductSimilarUseCase_Factory(productExploreRepositoryProvider, productCacheProvider);
  }

  public static GetProductSimilarUseCase newInstance(
      ProductExploreRepository productExploreRepository, ProductCache productCache) {
    return new GetProductSimilarUseCase(productExploreRepository, productCache);
  }
}

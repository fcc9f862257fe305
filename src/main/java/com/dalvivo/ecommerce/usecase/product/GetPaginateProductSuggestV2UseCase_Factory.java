/*
 * Supplies GetPaginateProductSuggestV2UseCase objects, which also receive a ProductCache. The
 * repository and cache providers are stored once. Each get resolves both, repository first, and
 * newInstance calls the use case constructor with them in that order. No result is cached here.
 */
package com.dalvivo.ecommerce.usecase.product;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.ProductExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link GetPaginateProductSuggestV2UseCase}.
 */
public final class GetPaginateProductSuggestV2UseCase_Factory implements Factory<GetPaginateProductSuggestV2UseCase> {
  private final Provider<ProductExploreRepository> productExploreRepositoryProvider;

  private final Provider<ProductCache> productCacheProvider;

  public GetPaginateProductSuggestV2UseCase_Factory(
      Provider<ProductExploreRepository> productExploreRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.productExploreRepositoryProvider = productExploreRepositoryProvider;
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public GetPaginateProductSuggestV2UseCase get() {
    // Each call queries both providers again, so a later use case may get a different cache or
    // repository if those bindings are unscoped.
    return newInstance(productExploreRepositoryProvider.get(), productCacheProvider.get());
  }

  public static GetPaginateProductSuggestV2UseCase_Factory create(
      Provider<ProductExploreRepository> productExploreRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    return new GetPaginateProductSuggestV2UseCase_Factory(productExploreRepositoryProvider, productCacheProvider);
  }

  /**
   * Skips the providers when both dependencies are already built.
   */
  public static GetPaginateProductSuggestV2UseCase newInstance(
      ProductExploreRepository productExploreRepository, ProductCache productCache) {
    return new GetPaginateProductSuggestV2UseCase(productExploreRepository, productCache);
  }
}

/*
 * Supplies SearchProductV2UseCase objects from a HomeRepository and a ProductCache; unlike
 * SearchProductUseCase_Factory, it takes no ShopExploreRepository. get resolves the repository
 * first and the cache second, then newInstance passes them to the constructor. Each call yields a
 * new use case.
 */
package com.dalvivo.ecommerce.usecase.search;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchProductV2UseCase_Factory implements Factory<SearchProductV2UseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<ProductCache> productCacheProvider;

  public SearchProductV2UseCase_Factory(Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public SearchProductV2UseCase get() {
    // Both values are fetched at call time, so the factory holds no repository or cache itself,
    // only the providers that supply them.
    return newInstance(homeRepositoryProvider.get(), productCacheProvider.get());
  }

  public static SearchProductV2UseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    return new SearchProductV2UseCase_Factory(homeRepositoryProvider, productCacheProvider);
  }

  public static SearchProductV2UseCase newInstance(HomeRepository homeRepository,
      ProductCache productCache) {
    return new SearchProductV2UseCase(homeRepository, productCache);
  }
}

/*
 * Supplies GetProductRankingUseCase objects to Dagger from HomeRepository and ProductCache
 * providers. create stores the providers, get resolves them, and newInstance runs the constructor.
 */
package com.dalvivo.ecommerce.usecase.homepage;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductRankingUseCase_Factory implements Factory<GetProductRankingUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<ProductCache> productCacheProvider;

  public GetProductRankingUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public GetProductRankingUseCase get() {
    // Every call constructs a new use case, and whether results share a repository or cache is up
    // to the providers.
    return newInstance(homeRepositoryProvider.get(), productCacheProvider.get());
  }

  /**
   * Has the same effect as the public constructor: the providers are only stored, not resolved.
   */
  public static GetProductRankingUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    return new GetProductRankingUseCase_Factory(homeRepositoryProvider, productCacheProvider);
  }

  public static GetProductRankingUseCase newInstance(HomeRepository homeRepository,
      ProductCache cache) {
    return new GetProductRankingUseCase(homeRepository, cache);
  }
}

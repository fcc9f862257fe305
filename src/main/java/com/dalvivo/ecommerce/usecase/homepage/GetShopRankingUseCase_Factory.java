/*
 * Builds GetShopRankingUseCase objects on demand for Dagger's object graph. The two providers are
 * stored at construction and read only when get() runs, which passes one HomeRepository and one
 * ProductCache into newInstance. Every get() call creates a new use case.
 */
package com.dalvivo.ecommerce.usecase.homepage;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopRankingUseCase_Factory implements Factory<GetShopRankingUseCase> {
  /**
   * Read on each get(); whether calls share one repository depends on how this provider is bound.
   */
  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<ProductCache> productCacheProvider;

  public GetShopRankingUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public GetShopRankingUseCase get() {
    // Java evaluates arguments left to right, so the repository is resolved before the cache.
    return newInstance(homeRepositoryProvider.get(), productCacheProvider.get());
  }

  public static GetShopRankingUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider, Provider<ProductCache> productCacheProvider) {
    return new GetShopRankingUseCase_Factory(homeRepositoryProvider, productCacheProvider);
  }

  public static GetShopRankingUseCase newInstance(HomeRepository homeRepository,
      ProductCache productCache) {
    return new GetShopRankingUseCase(homeRepository, productCache);
  }
}

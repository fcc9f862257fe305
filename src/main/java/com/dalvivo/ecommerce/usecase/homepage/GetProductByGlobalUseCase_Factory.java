/*
 * Creates GetProductByGlobalUseCase objects for Dagger from a HomeRepository and a ProductCache.
 * The factory holds only the two providers and does no work until get is called.
 */
package com.dalvivo.ecommerce.usecase.homepage;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductByGlobalUseCase_Factory implements Factory<GetProductByGlobalUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<ProductCache> productCacheProvider;

  public GetProductByGlobalUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public GetProductByGlobalUseCase get() {
    // Resolves the repository, then the cache, and passes both to newInstance, so every call
    // returns a new use case object.
    return newInstance(homeRepositoryProvider.get(), productCacheProvider.get());
  }

  public static GetProductByGlobalUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    return new GetProductByGlobalUseCase_Factory(homeRepositoryProvider, productCacheProvider);
  }

  /**
   * Takes dependencies that are already built and just runs the constructor.
   */
  public static GetProductByGlobalUseCase newInstance(HomeRepository homeRepository,
      ProductCache cache) {
    return new GetProductByGlobalUseCase(homeRepository, cache);
  }
}

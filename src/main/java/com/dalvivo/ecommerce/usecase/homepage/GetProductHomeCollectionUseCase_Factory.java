/*
 * Produces GetProductHomeCollectionUseCase objects for Dagger from HomeRepository and ProductCache
 * providers. create records them, get draws one value from each, and newInstance builds the use
 * case with the repository first and the cache second.
 */
package com.dalvivo.ecommerce.usecase.homepage;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductHomeCollectionUseCase_Factory implements Factory<GetProductHomeCollectionUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<ProductCache> productCacheProvider;

  public GetProductHomeCollectionUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public GetProductHomeCollectionUseCase get() {
    // Both provider calls happen on every request, so a provider that creates new objects gives
    // each use case its own repository or cache.
    return newInstance(homeRepositoryProvider.get(), productCacheProvider.get());
  }

  public static GetProductHomeCollectionUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    return new GetProductHomeCollectionUseCase_Factory(homeRepositoryProvider, productCacheProvider);
  }

  public static GetProductHomeCollectionUseCase newInstance(HomeRepository homeRepository,
      ProductCache cache) {
    return new GetProductHomeCollectionUseCase(homeRepository, cache);
  }
}

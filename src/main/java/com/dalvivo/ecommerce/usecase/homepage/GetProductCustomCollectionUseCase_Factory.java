/*
 * Builds GetProductCustomCollectionUseCase objects for Dagger from a HomeRepository provider and a
 * ProductCache provider. get resolves both and newInstance invokes the constructor.
 */
package com.dalvivo.ecommerce.usecase.homepage;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductCustomCollectionUseCase_Factory implements Factory<GetProductCustomCollectionUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<ProductCache> productCacheProvider;

  public GetProductCustomCollectionUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public GetProductCustomCollectionUseCase get() {
    // The repository is fetched before the cache, and the use case returned is always newly
    // constructed.
    return newInstance(homeRepositoryProvider.get(), productCacheProvider.get());
  }

  /**
   * Stores the providers without resolving them, so building the factory cannot fail because of a
   * dependency.
   */
  public static GetProductCustomCollectionUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    return new GetProductCustomCollectionUseCase_Factory(homeRepositoryProvider, productCacheProvider);
  }

  public static GetProductCustomCollectionUseCase newInstance(HomeRepository homeRepository,
      ProductCache cache) {
    return new GetProductCustomCollectionUseCase(homeRepository, cache);
  }
}

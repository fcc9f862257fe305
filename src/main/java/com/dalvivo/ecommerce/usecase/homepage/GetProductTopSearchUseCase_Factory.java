/*
 * Produces GetProductTopSearchUseCase objects for Dagger from HomeRepository and ProductCache
 * providers. create records the providers, get resolves them, and newInstance calls the
 * constructor with the repository then the cache.
 */
package com.dalvivo.ecommerce.usecase.homepage;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductTopSearchUseCase_Factory implements Factory<GetProductTopSearchUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<ProductCache> productCacheProvider;

  public GetProductTopSearchUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    // Both providers are stored unchecked, so a null one is noticed only as a NullPointerException
    // when get dereferences it.
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public GetProductTopSearchUseCase get() {
    // Each call fetches both dependencies anew and returns a new use case.
    return newInstance(homeRepositoryProvider.get(), productCacheProvider.get());
  }

  public static GetProductTopSearchUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    return new GetProductTopSearchUseCase_Factory(homeRepositoryProvider, productCacheProvider);
  }

  public static GetProductTopSearchUseCase newInstance(HomeRepository homeRepository,
      ProductCache cache) {
    return new GetProductTopSearchUseCase(homeRepository, cache);
  }
}

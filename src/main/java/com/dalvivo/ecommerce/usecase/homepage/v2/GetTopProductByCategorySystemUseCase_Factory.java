/*
 * Supplies GetTopProductByCategorySystemUseCase objects built from a HomeRepository and a
 * ProductCache. Both arrive as providers that stay unresolved until get(), which asks each once
 * per call and passes the results to newInstance, returning a new use case every time. Whether the
 * same repository or cache instances recur across calls depends on the providers' own bindings.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTopProductByCategorySystemUseCase_Factory implements Factory<GetTopProductByCategorySystemUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<ProductCache> productCacheProvider;

  public GetTopProductByCategorySystemUseCase_Factory(
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public GetTopProductByCategorySystemUseCase get() {
    // Evaluated left to right: the repository is obtained before the cache, and an exception from
    // either ends the call without building a use case.
    return newInstance(homeRepositoryProvider.get(), productCacheProvider.get());
  }

  public static GetTopProductByCategorySystemUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    return new GetTopProductByCategorySystemUseCase_Factory(homeRepositoryProvider, productCacheProvider);
  }

  public static GetTopProductByCategorySystemUseCase newInstance(HomeRepository homeRepository,
      ProductCache productCache) {
    return new GetTopProductByCategorySystemUseCase(homeRepository, productCache);
  }
}

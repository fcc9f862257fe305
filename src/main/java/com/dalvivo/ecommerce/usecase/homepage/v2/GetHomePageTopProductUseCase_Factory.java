/*
 * Creates GetHomePageTopProductUseCase objects that depend on both a HomeRepository and a
 * ProductCache. Two providers are kept in final fields, and get() resolves each once per call,
 * repository first, then forwards them to newInstance. Every request yields a separate use case,
 * while whether the repository or cache is shared depends on how the providers are bound.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHomePageTopProductUseCase_Factory implements Factory<GetHomePageTopProductUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<ProductCache> productCacheProvider;

  public GetHomePageTopProductUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public GetHomePageTopProductUseCase get() {
    return newInstance(homeRepositoryProvider.get(), productCacheProvider.get());
  }

  public static GetHomePageTopProductUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider, Provider<ProductCache> productCacheProvider) {
    // Same outcome as calling the constructor.
    return new GetHomePageTopProductUseCase_Factory(homeRepositoryProvider, productCacheProvider);
  }

  public static GetHomePageTopProductUseCase newInstance(HomeRepository homeRepository,
      ProductCache productCache) {
    return new GetHomePageTopProductUseCase(homeRepository, productCache);
  }
}

/*
 * Creates GetProductNewestUseCase objects for Dagger by pairing a HomeRepository with a
 * ProductCache, both obtained from providers and passed through newInstance to the constructor.
 */
package com.dalvivo.ecommerce.usecase.homepage;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductNewestUseCase_Factory implements Factory<GetProductNewestUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<ProductCache> productCacheProvider;

  public GetProductNewestUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public GetProductNewestUseCase get() {
    // The repository is obtained before the cache. If a provider throws, construction stops and
    // the exception propagates out of get.
    return newInstance(homeRepositoryProvider.get(), productCacheProvider.get());
  }

  public static GetProductNewestUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    return new GetProductNewestUseCase_Factory(homeRepositoryProvider, productCacheProvider);
  }

  /**
   * A static entry point that needs no factory instance and only forwards its arguments to the
   * constructor.
   */
  public static GetProductNewestUseCase newInstance(HomeRepository homeRepository,
      ProductCache cache) {
    return new GetProductNewestUseCase(homeRepository, cache);
  }
}

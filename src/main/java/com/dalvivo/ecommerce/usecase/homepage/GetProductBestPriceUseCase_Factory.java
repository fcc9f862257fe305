/*
 * Produces GetProductBestPriceUseCase objects for Dagger from a HomeRepository provider and a
 * ProductCache provider. Both are resolved in get, and construction goes through newInstance.
 */
package com.dalvivo.ecommerce.usecase.homepage;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductBestPriceUseCase_Factory implements Factory<GetProductBestPriceUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<ProductCache> productCacheProvider;

  public GetProductBestPriceUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public GetProductBestPriceUseCase get() {
    // Each call requests fresh values from both providers, so every injection gets its own use
    // case. Whether the repository and cache instances are shared is decided by the providers.
    return newInstance(homeRepositoryProvider.get(), productCacheProvider.get());
  }

  public static GetProductBestPriceUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    return new GetProductBestPriceUseCase_Factory(homeRepositoryProvider, productCacheProvider);
  }

  /**
   * Can be called directly to build the use case from ready repository and cache objects.
   */
  public static GetProductBestPriceUseCase newInstance(HomeRepository homeRepository,
      ProductCache cache) {
    return new GetProductBestPriceUseCase(homeRepository, cache);
  }
}

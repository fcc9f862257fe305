/*
 * Builds GetInternationalProductV2UseCase objects from two inputs, a HomeRepository and a
 * ProductCache, each supplied through its own provider. Neither provider is touched during
 * construction or create(). get() resolves both on each call and passes them to newInstance, which
 * callers can also use directly when both dependencies are already at hand.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetInternationalProductV2UseCase_Factory implements Factory<GetInternationalProductV2UseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<ProductCache> productCacheProvider;

  public GetInternationalProductV2UseCase_Factory(Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public GetInternationalProductV2UseCase get() {
    // The repository provider is queried before the cache provider, following Java's left-to-right
    // argument order.
    return newInstance(homeRepositoryProvider.get(), productCacheProvider.get());
  }

  public static GetInternationalProductV2UseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider, Provider<ProductCache> productCacheProvider) {
    return new GetInternationalProductV2UseCase_Factory(homeRepositoryProvider, productCacheProvider);
  }

  public static GetInternationalProductV2UseCase newInstance(HomeRepository homeRepository,
      ProductCache productCache) {
    return new GetInternationalProductV2UseCase(homeRepository, productCache);
  }
}

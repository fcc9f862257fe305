/*
 * Builds GetProductSuggestUseCase objects for Dagger from a HomeRepository provider and a
 * ProductCache provider, resolving both only when get is called.
 */
package com.dalvivo.ecommerce.usecase.homepage;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductSuggestUseCase_Factory implements Factory<GetProductSuggestUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<ProductCache> productCacheProvider;

  public GetProductSuggestUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public GetProductSuggestUseCase get() {
    // Queries the repository provider, then the cache provider, and hands both to newInstance,
    // returning a distinct use case on each call.
    return newInstance(homeRepositoryProvider.get(), productCacheProvider.get());
  }

  public static GetProductSuggestUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    return new GetProductSuggestUseCase_Factory(homeRepositoryProvider, productCacheProvider);
  }

  /**
   * Takes ready dependencies and only invokes the constructor, with no provider involved.
   */
  public static GetProductSuggestUseCase newInstance(HomeRepository homeRepository,
      ProductCache cache) {
    return new GetProductSuggestUseCase(homeRepository, cache);
  }
}

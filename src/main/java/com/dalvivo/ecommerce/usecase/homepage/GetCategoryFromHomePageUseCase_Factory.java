/*
 * Creates GetCategoryFromHomePageUseCase objects for Dagger from a HomeRepository and a
 * ProductCache obtained through providers. create only records the providers. get resolves both
 * and forwards them to newInstance, which calls the constructor with the repository first and the
 * cache second.
 */
package com.dalvivo.ecommerce.usecase.homepage;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCategoryFromHomePageUseCase_Factory implements Factory<GetCategoryFromHomePageUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<ProductCache> productCacheProvider;

  public GetCategoryFromHomePageUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public GetCategoryFromHomePageUseCase get() {
    // Both providers are asked on every call, the repository before the cache, and a new use case
    // comes back each time.
    return newInstance(homeRepositoryProvider.get(), productCacheProvider.get());
  }

  public static GetCategoryFromHomePageUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    return new GetCategoryFromHomePageUseCase_Factory(homeRepositoryProvider, productCacheProvider);
  }

  /**
   * The argument order matches the use case constructor, and the two types differ, so swapping
   * them would not compile.
   */
  public static GetCategoryFromHomePageUseCase newInstance(HomeRepository homeRepository,
      ProductCache productCache) {
    return new GetCategoryFromHomePageUseCase(homeRepository, productCache);
  }
}

/*
 * Supplies GetProductBySystemCategoryUseCase objects to Dagger from HomeRepository and
 * ProductCache providers. create wraps the providers and get resolves each one once per call.
 * newInstance passes the results, repository then cache, to the use case constructor.
 */
package com.dalvivo.ecommerce.usecase.homepage;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductBySystemCategoryUseCase_Factory implements Factory<GetProductBySystemCategoryUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<ProductCache> productCacheProvider;

  public GetProductBySystemCategoryUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    // The providers are kept as given and nothing here stores the values they return, so any
    // single-instance behaviour has to come from the providers themselves.
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public GetProductBySystemCategoryUseCase get() {
    return newInstance(homeRepositoryProvider.get(), productCacheProvider.get());
  }

  public static GetProductBySystemCategoryUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    return new GetProductBySystemCategoryUseCase_Factory(homeRepositoryProvider, productCacheProvider);
  }

  public static GetProductBySystemCategoryUseCase newInstance(HomeRepository homeRepository,
      ProductCache cache) {
    return new GetProductBySystemCategoryUseCase(homeRepository, cache);
  }
}

/*
 * Supplies GetProductBannerAccountUseCase objects to Dagger by combining a HomeRepository and a
 * ProductCache from providers. create stores the providers unresolved, get obtains one value from
 * each, and newInstance passes them to the constructor in repository, cache order.
 */
package com.dalvivo.ecommerce.usecase.homepage;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductBannerAccountUseCase_Factory implements Factory<GetProductBannerAccountUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<ProductCache> productCacheProvider;

  public GetProductBannerAccountUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    // Neither field is checked for null, so a missing provider shows up only as a
    // NullPointerException inside get.
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public GetProductBannerAccountUseCase get() {
    return newInstance(homeRepositoryProvider.get(), productCacheProvider.get());
  }

  public static GetProductBannerAccountUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    return new GetProductBannerAccountUseCase_Factory(homeRepositoryProvider, productCacheProvider);
  }

  /**
   * Builds the use case straight from existing objects and skips the providers entirely.
   */
  public static GetProductBannerAccountUseCase newInstance(HomeRepository homeRepository,
      ProductCache cache) {
    return new GetProductBannerAccountUseCase(homeRepository, cache);
  }
}

/*
 * Supplies GetShopExploreOverviewProductsUseCase objects to Dagger. Unlike the by-type variant, it
 * needs only a ShopExploreRepository, resolved from the stored provider each time get() runs.
 */
package com.dalvivo.ecommerce.usecase.shop;

import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopExploreOverviewProductsUseCase_Factory
    implements Factory<GetShopExploreOverviewProductsUseCase> {
  private final Provider<ShopExploreRepository> shopExploreRepositoryProvider;

  public GetShopExploreOverviewProductsUseCase_Factory(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider) {
    this.shopExploreRepositoryProvider = shopExploreRepositoryProvider;
  }

  /**
   * Resolves the provider at call time and constructs a new use case with the result.
   */
  @Override
  public GetShopExploreOverviewProductsUseCase get() {
    return newInstance(shopExploreRepositoryProvider.get());
  }

  public static GetShopExploreOverviewProductsUseCase_Factory create(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider) {
    return new GetShopExploreOverviewProductsUseCase_Factory(shopExploreRepositoryProvider);
  }

  /**
   * Same construction as get(), for callers holding the repository directly.
   */
  public static GetShopExploreOverviewProductsUseCase newInstance(
      ShopExploreRepository shopExploreRepository) {
    return new GetShopExploreOverviewProductsUseCase(shopExploreRepository);
  }
}

/*
 * Supplies GetShopCategoryExploreUseCase objects to Dagger. create() wraps a ShopExploreRepository
 * provider in this factory, and get() resolves that provider and hands the repository to
 * newInstance.
 */
package com.dalvivo.ecommerce.usecase.shop;

import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopCategoryExploreUseCase_Factory
    implements Factory<GetShopCategoryExploreUseCase> {
  private final Provider<ShopExploreRepository> shopExploreRepositoryProvider;

  public GetShopCategoryExploreUseCase_Factory(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider) {
    this.shopExploreRepositoryProvider = shopExploreRepositoryProvider;
  }

  /**
   * Every call constructs a new use case; the factory itself caches nothing.
   */
  @Override
  public GetShopCategoryExploreUseCase get() {
    return newInstance(shopExploreRepositoryProvider.get());
  }

  public static GetShopCategoryExploreUseCase_Factory create(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider) {
    return new GetShopCategoryExploreUseCase_Factory(shopExploreRepositoryProvider);
  }

  /**
   * Usable without a provider when the repository is already at hand.
   */
  public static GetShopCategoryExploreUseCase newInstance(
      ShopExploreRepository shopExploreRepository) {
    return new GetShopCategoryExploreUseCase(shopExploreRepository);
  }
}

/*
 * Supplies GetShopListByTypeUseCase objects to Dagger. Each is built from a ShopExploreRepository
 * that get() resolves from the provider held since construction.
 */
package com.dalvivo.ecommerce.usecase.shop;

import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopListByTypeUseCase_Factory
    implements Factory<GetShopListByTypeUseCase> {
  private final Provider<ShopExploreRepository> shopExploreRepositoryProvider;

  public GetShopListByTypeUseCase_Factory(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider) {
    this.shopExploreRepositoryProvider = shopExploreRepositoryProvider;
  }

  /**
   * Resolves the provider per call, so each result is a separate use case object.
   */
  @Override
  public GetShopListByTypeUseCase get() {
    return newInstance(shopExploreRepositoryProvider.get());
  }

  public static GetShopListByTypeUseCase_Factory create(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider) {
    return new GetShopListByTypeUseCase_Factory(shopExploreRepositoryProvider);
  }

  /**
   * Construction without a provider, taking the repository directly, as get() does after resolving
   * it.
   */
  public static GetShopListByTypeUseCase newInstance(
      ShopExploreRepository shopExploreRepository) {
    return new GetShopListByTypeUseCase(shopExploreRepository);
  }
}

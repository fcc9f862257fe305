/*
 * Supplies GetShopGroupBuyProductUseCase objects to Dagger. The stored ShopExploreRepository
 * provider is resolved in get(), and the repository goes to newInstance for construction.
 */
package com.dalvivo.ecommerce.usecase.shop;

import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopGroupBuyProductUseCase_Factory
    implements Factory<GetShopGroupBuyProductUseCase> {
  private final Provider<ShopExploreRepository> shopExploreRepositoryProvider;

  public GetShopGroupBuyProductUseCase_Factory(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider) {
    this.shopExploreRepositoryProvider = shopExploreRepositoryProvider;
  }

  /**
   * Returns a new use case on every call; the factory holds no instance of its own.
   */
  @Override
  public GetShopGroupBuyProductUseCase get() {
    return newInstance(shopExploreRepositoryProvider.get());
  }

  /**
   * Only wraps the provider in a new factory; nothing is resolved here.
   */
  public static GetShopGroupBuyProductUseCase_Factory create(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider) {
    return new GetShopGroupBuyProductUseCase_Factory(shopExploreRepositoryProvider);
  }

  public static GetShopGroupBuyProductUseCase newInstance(
      ShopExploreRepository shopExploreRepository) {
    return new GetShopGroupBuyProductUseCase(shopExploreRepository);
  }
}

/*
 * Supplies GetShopGroupBuyCountDownUseCase objects to Dagger. Each is constructed from a
 * ShopExploreRepository that get() obtains from the provider passed to create() or the
 * constructor.
 */
package com.dalvivo.ecommerce.usecase.shop;

import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopGroupBuyCountDownUseCase_Factory
    implements Factory<GetShopGroupBuyCountDownUseCase> {
  /**
   * Held unresolved; the repository is requested only when get() runs, once per call.
   */
  private final Provider<ShopExploreRepository> shopExploreRepositoryProvider;

  public GetShopGroupBuyCountDownUseCase_Factory(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider) {
    this.shopExploreRepositoryProvider = shopExploreRepositoryProvider;
  }

  @Override
  public GetShopGroupBuyCountDownUseCase get() {
    return newInstance(shopExploreRepositoryProvider.get());
  }

  public static GetShopGroupBuyCountDownUseCase_Factory create(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider) {
    return new GetShopGroupBuyCountDownUseCase_Factory(shopExploreRepositoryProvider);
  }

  /**
   * Builds the use case directly from a repository the caller already has.
   */
  public static GetShopGroupBuyCountDownUseCase newInstance(
      ShopExploreRepository shopExploreRepository) {
    return new GetShopGroupBuyCountDownUseCase(shopExploreRepository);
  }
}

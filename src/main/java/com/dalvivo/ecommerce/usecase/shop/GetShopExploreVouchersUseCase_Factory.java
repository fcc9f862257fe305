/*
 * Supplies GetShopExploreVouchersUseCase objects to Dagger. On every get() call it resolves a
 * stored ShopExploreRepository provider and constructs the use case with it.
 */
package com.dalvivo.ecommerce.usecase.shop;

import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopExploreVouchersUseCase_Factory
    implements Factory<GetShopExploreVouchersUseCase> {
  /**
   * Set once in the constructor and final, so the factory always draws from the same provider.
   */
  private final Provider<ShopExploreRepository> shopExploreRepositoryProvider;

  public GetShopExploreVouchersUseCase_Factory(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider) {
    this.shopExploreRepositoryProvider = shopExploreRepositoryProvider;
  }

  @Override
  public GetShopExploreVouchersUseCase get() {
    return newInstance(shopExploreRepositoryProvider.get());
  }

  public static GetShopExploreVouchersUseCase_Factory create(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider) {
    return new GetShopExploreVouchersUseCase_Factory(shopExploreRepositoryProvider);
  }

  /**
   * Bypasses the provider, letting callers construct the use case from a repository they already
   * hold.
   */
  public static GetShopExploreVouchersUseCase newInstance(
      ShopExploreRepository shopExploreRepository) {
    return new GetShopExploreVouchersUseCase(shopExploreRepository);
  }
}

/*
 * Supplies GetListShopExploreUseCase objects to Dagger. It holds a ShopExploreRepository provider
 * and builds a fresh use case from it on each get() call.
 */
package com.dalvivo.ecommerce.usecase.shop;

import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetListShopExploreUseCase_Factory
    implements Factory<GetListShopExploreUseCase> {
  /**
   * Resolved only inside get(), never at construction, so building the factory triggers no
   * repository lookup.
   */
  private final Provider<ShopExploreRepository> shopExploreRepositoryProvider;

  public GetListShopExploreUseCase_Factory(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider) {
    this.shopExploreRepositoryProvider = shopExploreRepositoryProvider;
  }

  @Override
  public GetListShopExploreUseCase get() {
    return newInstance(shopExploreRepositoryProvider.get());
  }

  public static GetListShopExploreUseCase_Factory create(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider) {
    return new GetListShopExploreUseCase_Factory(shopExploreRepositoryProvider);
  }

  /**
   * Direct construction path that takes an already-resolved repository and skips the provider.
   */
  public static GetListShopExploreUseCase newInstance(
      ShopExploreRepository shopExploreRepository) {
    return new GetListShopExploreUseCase(shopExploreRepository);
  }
}

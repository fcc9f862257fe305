/*
 * Produces GetShopExploreAllCategoryUseCase objects for dependency injection from a single
 * ShopRepository provider captured in the constructor.
 */
package com.dalvivo.seller.usecase.shop;

import com.dalvivo.seller.pojo.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopExploreAllCategoryUseCase_Factory implements Factory<GetShopExploreAllCategoryUseCase> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public GetShopExploreAllCategoryUseCase_Factory(
      Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public GetShopExploreAllCategoryUseCase get() {
    // Delegates to newInstance so injected and hand-built instances go through the same
    // constructor call; a new object is returned per call.
    return newInstance(shopRepositoryProvider.get());
  }

  public static GetShopExploreAllCategoryUseCase_Factory create(
      Provider<ShopRepository> shopRepositoryProvider) {
    // Static entry point that only wraps the provider; nothing is resolved until get is called.
    return new GetShopExploreAllCategoryUseCase_Factory(shopRepositoryProvider);
  }

  public static GetShopExploreAllCategoryUseCase newInstance(ShopRepository shopRepository) {
    return new GetShopExploreAllCategoryUseCase(shopRepository);
  }
}

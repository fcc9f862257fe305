/*
 * Hands out GetShopExploreOverviewProductsByTypeUseCase objects for Dagger. The stored
 * ShopRepository provider is the only dependency and is resolved once per get call.
 */
package com.dalvivo.seller.usecase.shop;

import com.dalvivo.seller.pojo.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopExploreOverviewProductsByTypeUseCase_Factory implements Factory<GetShopExploreOverviewProductsByTypeUseCase> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public GetShopExploreOverviewProductsByTypeUseCase_Factory(
      Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public GetShopExploreOverviewProductsByTypeUseCase get() {
    // Two calls to get give two distinct use case objects, though they may share one repository if
    // the provider returns the same instance.
    return newInstance(shopRepositoryProvider.get());
  }

  public static GetShopExploreOverviewProductsByTypeUseCase_Factory create(
      Provider<ShopRepository> shopRepositoryProvider) {
    // Returns a new factory each time it is called, storing the provider as given.
    return new GetShopExploreOverviewProductsByTypeUseCase_Factory(shopRepositoryProvider);
  }

  public static GetShopExploreOverviewProductsByTypeUseCase newInstance(
      ShopRepository shopRepository) {
    return new GetShopExploreOverviewProductsByTypeUseCase(shopRepository);
  }
}

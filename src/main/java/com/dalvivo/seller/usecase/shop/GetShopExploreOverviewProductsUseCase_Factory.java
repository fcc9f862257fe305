/*
 * Wires GetShopExploreOverviewProductsUseCase into Dagger: create stores a ShopRepository
 * provider, and get resolves it and passes the repository to the use case constructor via
 * newInstance.
 */
package com.dalvivo.seller.usecase.shop;

import com.dalvivo.seller.pojo.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopExploreOverviewProductsUseCase_Factory implements Factory<GetShopExploreOverviewProductsUseCase> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public GetShopExploreOverviewProductsUseCase_Factory(
      Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public GetShopExploreOverviewProductsUseCase get() {
    // The provider is called first and construction follows, so anything the provider throws
    // surfaces here before a use case exists.
    return newInstance(shopRepositoryProvider.get());
  }

  public static GetShopExploreOverviewProductsUseCase_Factory create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new GetShopExploreOverviewProductsUseCase_Factory(shopRepositoryProvider);
  }

  public static GetShopExploreOverviewProductsUseCase newInstance(ShopRepository shopRepository) {
    return new GetShopExploreOverviewProductsUseCase(shopRepository);
  }
}

/*
 * Makes GetShopExploreVouchersUseCase objects for Dagger from one ShopRepository provider that the
 * constructor stores unchanged.
 */
package com.dalvivo.seller.usecase.shop;

import com.dalvivo.seller.pojo.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopExploreVouchersUseCase_Factory implements Factory<GetShopExploreVouchersUseCase> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public GetShopExploreVouchersUseCase_Factory(Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public GetShopExploreVouchersUseCase get() {
    // The repository is requested from the provider at this moment, not earlier, so the provider
    // is only touched when a use case is actually needed.
    return newInstance(shopRepositoryProvider.get());
  }

  public static GetShopExploreVouchersUseCase_Factory create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new GetShopExploreVouchersUseCase_Factory(shopRepositoryProvider);
  }

  public static GetShopExploreVouchersUseCase newInstance(ShopRepository shopRepository) {
    return new GetShopExploreVouchersUseCase(shopRepository);
  }
}

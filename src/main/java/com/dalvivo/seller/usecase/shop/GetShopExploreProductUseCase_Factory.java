/*
 * Constructs GetShopExploreProductUseCase objects for injection, keeping only a ShopRepository
 * provider and resolving it lazily in get.
 */
package com.dalvivo.seller.usecase.shop;

import com.dalvivo.seller.pojo.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopExploreProductUseCase_Factory implements Factory<GetShopExploreProductUseCase> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public GetShopExploreProductUseCase_Factory(Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public GetShopExploreProductUseCase get() {
    // Each request reaches the provider and allocates a new use case, so any reuse of one instance
    // has to be arranged outside this class.
    return newInstance(shopRepositoryProvider.get());
  }

  public static GetShopExploreProductUseCase_Factory create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new GetShopExploreProductUseCase_Factory(shopRepositoryProvider);
  }

  public static GetShopExploreProductUseCase newInstance(ShopRepository shopRepository) {
    return new GetShopExploreProductUseCase(shopRepository);
  }
}

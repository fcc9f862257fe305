/*
 * Supplies RemoveMiddleBannerShopExploreUseCase objects for dependency injection, deferring the
 * ShopRepository lookup to a stored provider until get runs.
 */
package com.dalvivo.seller.usecase.shop;

import com.dalvivo.seller.pojo.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveMiddleBannerShopExploreUseCase_Factory implements Factory<RemoveMiddleBannerShopExploreUseCase> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public RemoveMiddleBannerShopExploreUseCase_Factory(
      Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public RemoveMiddleBannerShopExploreUseCase get() {
    // Each call resolves the provider and creates a distinct use case, so two requests through
    // this factory do not share an instance.
    return newInstance(shopRepositoryProvider.get());
  }

  public static RemoveMiddleBannerShopExploreUseCase_Factory create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new RemoveMiddleBannerShopExploreUseCase_Factory(shopRepositoryProvider);
  }

  public static RemoveMiddleBannerShopExploreUseCase newInstance(ShopRepository shopRepository) {
    // Bypasses providers entirely.
    return new RemoveMiddleBannerShopExploreUseCase(shopRepository);
  }
}

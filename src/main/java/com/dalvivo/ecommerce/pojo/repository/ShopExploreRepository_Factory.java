/*
 * Supplies ShopExploreRepository instances through Dagger's Factory interface. get resolves a
 * ShopExploreService from the held provider and hands it to newInstance.
 */
package com.dalvivo.ecommerce.pojo.repository;

import com.dalvivo.ecommerce.pojo.service.ShopExploreService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ShopExploreRepository_Factory implements Factory<ShopExploreRepository> {
  private final Provider<ShopExploreService> shopExploreServiceProvider;

  public ShopExploreRepository_Factory(
      Provider<ShopExploreService> shopExploreServiceProvider) {
    this.shopExploreServiceProvider = shopExploreServiceProvider;
  }

  @Override
  public ShopExploreRepository get() {
    // This method caches nothing, so each call constructs another repository.
    return newInstance(shopExploreServiceProvider.get());
  }

  public static ShopExploreRepository_Factory create(
      Provider<ShopExploreService> shopExploreServiceProvider) {
    return new ShopExploreRepository_Factory(shopExploreServiceProvider);
  }

  /**
   * Direct construction path that skips the provider, for callers that already hold a
   * ShopExploreService.
   */
  public static ShopExploreRepository newInstance(ShopExploreService shopExploreService) {
    return new ShopExploreRepository(shopExploreService);
  }
}

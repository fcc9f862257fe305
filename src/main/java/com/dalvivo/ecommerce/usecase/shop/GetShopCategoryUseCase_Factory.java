/*
 * Supplies GetShopCategoryUseCase objects to Dagger from a single ShopExploreRepository provider,
 * which is stored as given and resolved anew on each get() call.
 */
package com.dalvivo.ecommerce.usecase.shop;

import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopCategoryUseCase_Factory
    implements Factory<GetShopCategoryUseCase> {
  private final Provider<ShopExploreRepository> shopExploreRepositoryProvider;

  public GetShopCategoryUseCase_Factory(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider) {
    this.shopExploreRepositoryProvider = shopExploreRepositoryProvider;
  }

  /**
   * Delegates to newInstance so that both the provider path and direct construction go through the
   * same constructor call.
   */
  @Override
  public GetShopCategoryUseCase get() {
    return newInstance(shopExploreRepositoryProvider.get());
  }

  /**
   * Static entry point that only wraps the provider.
   */
  public static GetShopCategoryUseCase_Factory create(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider) {
    return new GetShopCategoryUseCase_Factory(shopExploreRepositoryProvider);
  }

  public static GetShopCategoryUseCase newInstance(
      ShopExploreRepository shopExploreRepository) {
    return new GetShopCategoryUseCase(shopExploreRepository);
  }
}

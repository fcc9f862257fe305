/*
 * Supplies GetShopDetailUseCase objects to Dagger. get() pulls a ShopExploreRepository from the
 * stored provider and constructs the use case with it, once per call.
 */
package com.dalvivo.ecommerce.usecase.shop;

import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopDetailUseCase_Factory
    implements Factory<GetShopDetailUseCase> {
  /**
   * Kept unresolved so the repository is fetched at each get(), not when the factory is built.
   */
  private final Provider<ShopExploreRepository> shopExploreRepositoryProvider;

  public GetShopDetailUseCase_Factory(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider) {
    this.shopExploreRepositoryProvider = shopExploreRepositoryProvider;
  }

  @Override
  public GetShopDetailUseCase get() {
    return newInstance(shopExploreRepositoryProvider.get());
  }

  public static GetShopDetailUseCase_Factory create(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider) {
    return new GetShopDetailUseCase_Factory(shopExploreRepositoryProvider);
  }

  /**
   * Builds the use case from a repository obtained elsewhere.
   */
  public static GetShopDetailUseCase newInstance(
      ShopExploreRepository shopExploreRepository) {
    return new GetShopDetailUseCase(shopExploreRepository);
  }
}

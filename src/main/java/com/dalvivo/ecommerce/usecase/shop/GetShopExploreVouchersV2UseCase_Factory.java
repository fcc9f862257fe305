/*
 * Supplies GetShopExploreVouchersV2UseCase objects to Dagger. The held provider is named
 * shopRepositoryProvider but still yields a ShopExploreRepository, which get() resolves and passes
 * to the constructor.
 */
package com.dalvivo.ecommerce.usecase.shop;

import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopExploreVouchersV2UseCase_Factory
    implements Factory<GetShopExploreVouchersV2UseCase> {
  private final Provider<ShopExploreRepository> shopRepositoryProvider;

  public GetShopExploreVouchersV2UseCase_Factory(
      Provider<ShopExploreRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  /**
   * No caching in the factory: each call builds a new use case.
   */
  @Override
  public GetShopExploreVouchersV2UseCase get() {
    return newInstance(shopRepositoryProvider.get());
  }

  public static GetShopExploreVouchersV2UseCase_Factory create(
      Provider<ShopExploreRepository> shopRepositoryProvider) {
    return new GetShopExploreVouchersV2UseCase_Factory(shopRepositoryProvider);
  }

  /**
   * Direct constructor path, used by get() after resolving the provider.
   */
  public static GetShopExploreVouchersV2UseCase newInstance(
      ShopExploreRepository shopRepository) {
    return new GetShopExploreVouchersV2UseCase(shopRepository);
  }
}

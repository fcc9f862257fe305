/*
 * Builds UpdateShopSettingUseCase objects. It holds a ShopRepository provider and, on each get,
 * resolves it and builds a new use case through newInstance.
 */
package com.dalvivo.seller.usecase.setting;

import com.dalvivo.seller.pojo.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateShopSettingUseCase_Factory implements Factory<UpdateShopSettingUseCase> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public UpdateShopSettingUseCase_Factory(Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public UpdateShopSettingUseCase get() {
    return newInstance(shopRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; it stores the provider without resolving it.
   */
  public static UpdateShopSettingUseCase_Factory create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new UpdateShopSettingUseCase_Factory(shopRepositoryProvider);
  }

  /**
   * Holds the only constructor call for this use case.
   */
  public static UpdateShopSettingUseCase newInstance(ShopRepository shopRepository) {
    return new UpdateShopSettingUseCase(shopRepository);
  }
}

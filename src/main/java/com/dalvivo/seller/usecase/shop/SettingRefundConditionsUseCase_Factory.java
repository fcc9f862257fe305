/*
 * Produces SettingRefundConditionsUseCase instances for Dagger. Its only dependency is a
 * ShopRepository, obtained from the provider passed to the constructor or to create.
 */
package com.dalvivo.seller.usecase.shop;

import com.dalvivo.seller.pojo.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingRefundConditionsUseCase_Factory implements Factory<SettingRefundConditionsUseCase> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public SettingRefundConditionsUseCase_Factory(
      Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public SettingRefundConditionsUseCase get() {
    // Resolution happens per call: the provider first, then the constructor through newInstance,
    // giving a new use case each time.
    return newInstance(shopRepositoryProvider.get());
  }

  public static SettingRefundConditionsUseCase_Factory create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new SettingRefundConditionsUseCase_Factory(shopRepositoryProvider);
  }

  public static SettingRefundConditionsUseCase newInstance(ShopRepository shopRepository) {
    return new SettingRefundConditionsUseCase(shopRepository);
  }
}

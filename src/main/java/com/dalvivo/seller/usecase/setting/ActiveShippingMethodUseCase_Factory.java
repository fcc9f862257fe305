/*
 * Supplies ActiveShippingMethodUseCase instances built from a ShopRepository. The provider given
 * to the constructor or create is resolved again on each get, and the repository goes to
 * newInstance.
 */
package com.dalvivo.seller.usecase.setting;

import com.dalvivo.seller.pojo.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveShippingMethodUseCase_Factory implements Factory<ActiveShippingMethodUseCase> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public ActiveShippingMethodUseCase_Factory(Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public ActiveShippingMethodUseCase get() {
    return newInstance(shopRepositoryProvider.get());
  }

  public static ActiveShippingMethodUseCase_Factory create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new ActiveShippingMethodUseCase_Factory(shopRepositoryProvider);
  }

  /**
   * Performs the single constructor call, whether reached through get or called directly with a
   * repository.
   */
  public static ActiveShippingMethodUseCase newInstance(ShopRepository shopRepository) {
    return new ActiveShippingMethodUseCase(shopRepository);
  }
}

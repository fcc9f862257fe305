/*
 * Supplies UpdateShopCountryUseCase instances. The ShopRepository provider given at construction
 * is resolved on every get and passed through newInstance to the use case constructor.
 */
package com.dalvivo.seller.usecase.setting;

import com.dalvivo.seller.pojo.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateShopCountryUseCase_Factory implements Factory<UpdateShopCountryUseCase> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public UpdateShopCountryUseCase_Factory(Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public UpdateShopCountryUseCase get() {
    // Each call returns a new use case; any sharing of the repository comes from the provider, not
    // from this factory.
    return newInstance(shopRepositoryProvider.get());
  }

  public static UpdateShopCountryUseCase_Factory create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new UpdateShopCountryUseCase_Factory(shopRepositoryProvider);
  }

  public static UpdateShopCountryUseCase newInstance(ShopRepository shopRepository) {
    return new UpdateShopCountryUseCase(shopRepository);
  }
}

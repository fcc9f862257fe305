/*
 * Provides GetShopExploreSuggestProductsUseCase instances to Dagger. The ShopRepository comes from
 * a provider captured at construction and resolved only when get is called.
 */
package com.dalvivo.seller.usecase.shop;

import com.dalvivo.seller.pojo.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopExploreSuggestProductsUseCase_Factory implements Factory<GetShopExploreSuggestProductsUseCase> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public GetShopExploreSuggestProductsUseCase_Factory(
      Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public GetShopExploreSuggestProductsUseCase get() {
    // Builds through newInstance, keeping this path and direct construction identical; a fresh use
    // case is returned per call.
    return newInstance(shopRepositoryProvider.get());
  }

  public static GetShopExploreSuggestProductsUseCase_Factory create(
      Provider<ShopRepository> shopRepositoryProvider) {
    // Static helper mirroring the constructor.
    return new GetShopExploreSuggestProductsUseCase_Factory(shopRepositoryProvider);
  }

  public static GetShopExploreSuggestProductsUseCase newInstance(ShopRepository shopRepository) {
    return new GetShopExploreSuggestProductsUseCase(shopRepository);
  }
}

/*
 * Creates GetShopExploreCategoryUseCase instances on demand, pulling the ShopRepository from its
 * provider at each request rather than holding a repository itself.
 */
package com.dalvivo.seller.usecase.shop;

import com.dalvivo.seller.pojo.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopExploreCategoryUseCase_Factory implements Factory<GetShopExploreCategoryUseCase> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public GetShopExploreCategoryUseCase_Factory(
      Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public GetShopExploreCategoryUseCase get() {
    return newInstance(shopRepositoryProvider.get());
  }

  public static GetShopExploreCategoryUseCase_Factory create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new GetShopExploreCategoryUseCase_Factory(shopRepositoryProvider);
  }

  public static GetShopExploreCategoryUseCase newInstance(ShopRepository shopRepository) {
    // Usable without any provider, for example when a caller already has a ShopRepository and
    // wants the use case built the same way get builds it.
    return new GetShopExploreCategoryUseCase(shopRepository);
  }
}

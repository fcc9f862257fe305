/*
 * Supplies GetProductsByCategoryUseCase instances to Dagger, deferring the ShopRepository lookup
 * to a stored provider until get runs.
 */
package com.dalvivo.seller.usecase.shop;

import com.dalvivo.seller.pojo.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductsByCategoryUseCase_Factory implements Factory<GetProductsByCategoryUseCase> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public GetProductsByCategoryUseCase_Factory(
      Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public GetProductsByCategoryUseCase get() {
    // The repository is fetched at call time, not at construction, so the provider must be able to
    // supply one whenever get is invoked; each call yields a new use case.
    return newInstance(shopRepositoryProvider.get());
  }

  public static GetProductsByCategoryUseCase_Factory create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new GetProductsByCategoryUseCase_Factory(shopRepositoryProvider);
  }

  public static GetProductsByCategoryUseCase newInstance(ShopRepository shopRepository) {
    return new GetProductsByCategoryUseCase(shopRepository);
  }
}

/*
 * Creates GetShopDetailUseCase objects for Dagger, resolving the stored ShopRepository provider on
 * every get call and passing the repository through newInstance to the constructor.
 */
package com.dalvivo.seller.usecase.setting;

import com.dalvivo.seller.pojo.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopDetailUseCase_Factory implements Factory<GetShopDetailUseCase> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public GetShopDetailUseCase_Factory(Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public GetShopDetailUseCase get() {
    return newInstance(shopRepositoryProvider.get());
  }

  /**
   * Builds the same factory as the constructor; the provider is stored, not resolved.
   */
  public static GetShopDetailUseCase_Factory create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new GetShopDetailUseCase_Factory(shopRepositoryProvider);
  }

  public static GetShopDetailUseCase newInstance(ShopRepository shopRepository) {
    return new GetShopDetailUseCase(shopRepository);
  }
}

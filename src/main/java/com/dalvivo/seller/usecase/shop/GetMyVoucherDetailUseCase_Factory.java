/*
 * Builds GetMyVoucherDetailUseCase objects for Dagger from a stored ShopRepository provider. The
 * provider is only resolved when an instance is requested.
 */
package com.dalvivo.seller.usecase.shop;

import com.dalvivo.seller.pojo.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMyVoucherDetailUseCase_Factory implements Factory<GetMyVoucherDetailUseCase> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public GetMyVoucherDetailUseCase_Factory(Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public GetMyVoucherDetailUseCase get() {
    // Each call asks the provider again and constructs a fresh use case, so nothing is cached
    // here.
    return newInstance(shopRepositoryProvider.get());
  }

  public static GetMyVoucherDetailUseCase_Factory create(
      Provider<ShopRepository> shopRepositoryProvider) {
    // Only wraps the provider; no repository is looked up until get runs.
    return new GetMyVoucherDetailUseCase_Factory(shopRepositoryProvider);
  }

  public static GetMyVoucherDetailUseCase newInstance(ShopRepository shopRepository) {
    return new GetMyVoucherDetailUseCase(shopRepository);
  }
}

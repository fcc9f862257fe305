/*
 * Builds GetPromotionShopUseCase objects for Dagger. get takes a VoucherRepository from the stored
 * provider, and newInstance passes it to the constructor. The static create wraps a provider in a
 * factory.
 */
package com.dalvivo.ecommerce.usecase.voucher;

import com.dalvivo.ecommerce.pojo.repository.VoucherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPromotionShopUseCase_Factory implements Factory<GetPromotionShopUseCase> {
  private final Provider<VoucherRepository> voucherRepositoryProvider;

  public GetPromotionShopUseCase_Factory(Provider<VoucherRepository> voucherRepositoryProvider) {
    this.voucherRepositoryProvider = voucherRepositoryProvider;
  }

  /**
   * A new use case is built on every call from a new provider lookup.
   */
  @Override
  public GetPromotionShopUseCase get() {
    return newInstance(voucherRepositoryProvider.get());
  }

  public static GetPromotionShopUseCase_Factory create(
      Provider<VoucherRepository> voucherRepositoryProvider) {
    return new GetPromotionShopUseCase_Factory(voucherRepositoryProvider);
  }

  public static GetPromotionShopUseCase newInstance(VoucherRepository voucherRepository) {
    return new GetPromotionShopUseCase(voucherRepository);
  }
}

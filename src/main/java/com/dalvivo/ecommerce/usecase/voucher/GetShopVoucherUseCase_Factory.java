/*
 * Builds GetShopVoucherUseCase objects for Dagger. get takes a VoucherRepository from the stored
 * provider, and newInstance hands it to the constructor. The static create wraps a provider in a
 * factory.
 */
package com.dalvivo.ecommerce.usecase.voucher;

import com.dalvivo.ecommerce.pojo.repository.VoucherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopVoucherUseCase_Factory implements Factory<GetShopVoucherUseCase> {
  private final Provider<VoucherRepository> voucherRepositoryProvider;

  public GetShopVoucherUseCase_Factory(Provider<VoucherRepository> voucherRepositoryProvider) {
    this.voucherRepositoryProvider = voucherRepositoryProvider;
  }

  /**
   * Each call performs its own provider lookup and builds a separate use case.
   */
  @Override
  public GetShopVoucherUseCase get() {
    return newInstance(voucherRepositoryProvider.get());
  }

  public static GetShopVoucherUseCase_Factory create(
      Provider<VoucherRepository> voucherRepositoryProvider) {
    return new GetShopVoucherUseCase_Factory(voucherRepositoryProvider);
  }

  public static GetShopVoucherUseCase newInstance(VoucherRepository voucherRepository) {
    return new GetShopVoucherUseCase(voucherRepository);
  }
}

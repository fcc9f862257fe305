/*
 * Builds GetMyVouchersV2UseCase objects for Dagger from a single VoucherRepository provider. get
 * resolves the repository and newInstance hands it to the constructor. The static create wraps a
 * provider in a factory.
 */
package com.dalvivo.ecommerce.usecase.voucher;

import com.dalvivo.ecommerce.pojo.repository.VoucherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMyVouchersV2UseCase_Factory implements Factory<GetMyVouchersV2UseCase> {
  private final Provider<VoucherRepository> voucherRepositoryProvider;

  public GetMyVouchersV2UseCase_Factory(Provider<VoucherRepository> voucherRepositoryProvider) {
    this.voucherRepositoryProvider = voucherRepositoryProvider;
  }

  /**
   * No instance is cached here, so each call yields a new use case.
   */
  @Override
  public GetMyVouchersV2UseCase get() {
    return newInstance(voucherRepositoryProvider.get());
  }

  public static GetMyVouchersV2UseCase_Factory create(
      Provider<VoucherRepository> voucherRepositoryProvider) {
    return new GetMyVouchersV2UseCase_Factory(voucherRepositoryProvider);
  }

  public static GetMyVouchersV2UseCase newInstance(VoucherRepository voucherRepository) {
    return new GetMyVouchersV2UseCase(voucherRepository);
  }
}

/*
 * Supplies GetMyVouchersV3UseCase objects to Dagger from one VoucherRepository provider. get
 * resolves the repository and passes it through newInstance to the use case constructor. The
 * static create wraps a provider in a factory.
 */
package com.dalvivo.ecommerce.usecase.voucher;

import com.dalvivo.ecommerce.pojo.repository.VoucherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMyVouchersV3UseCase_Factory implements Factory<GetMyVouchersV3UseCase> {
  private final Provider<VoucherRepository> voucherRepositoryProvider;

  public GetMyVouchersV3UseCase_Factory(Provider<VoucherRepository> voucherRepositoryProvider) {
    this.voucherRepositoryProvider = voucherRepositoryProvider;
  }

  /**
   * Each call repeats the provider lookup and returns a new use case.
   */
  @Override
  public GetMyVouchersV3UseCase get() {
    return newInstance(voucherRepositoryProvider.get());
  }

  public static GetMyVouchersV3UseCase_Factory create(
      Provider<VoucherRepository> voucherRepositoryProvider) {
    return new GetMyVouchersV3UseCase_Factory(voucherRepositoryProvider);
  }

  public static GetMyVouchersV3UseCase newInstance(VoucherRepository voucherRepository) {
    return new GetMyVouchersV3UseCase(voucherRepository);
  }
}

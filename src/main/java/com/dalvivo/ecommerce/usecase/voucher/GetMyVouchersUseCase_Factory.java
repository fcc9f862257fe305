/*
 * Supplies GetMyVouchersUseCase objects to Dagger. get takes a VoucherRepository from the stored
 * provider and passes it through newInstance to the constructor. The static create wraps a
 * provider in a factory.
 */
package com.dalvivo.ecommerce.usecase.voucher;

import com.dalvivo.ecommerce.pojo.repository.VoucherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMyVouchersUseCase_Factory implements Factory<GetMyVouchersUseCase> {
  private final Provider<VoucherRepository> voucherRepositoryProvider;

  public GetMyVouchersUseCase_Factory(Provider<VoucherRepository> voucherRepositoryProvider) {
    this.voucherRepositoryProvider = voucherRepositoryProvider;
  }

  /**
   * Every call does a new provider lookup and builds a separate use case.
   */
  @Override
  public GetMyVouchersUseCase get() {
    return newInstance(voucherRepositoryProvider.get());
  }

  public static GetMyVouchersUseCase_Factory create(
      Provider<VoucherRepository> voucherRepositoryProvider) {
    return new GetMyVouchersUseCase_Factory(voucherRepositoryProvider);
  }

  public static GetMyVouchersUseCase newInstance(VoucherRepository voucherRepository) {
    return new GetMyVouchersUseCase(voucherRepository);
  }
}

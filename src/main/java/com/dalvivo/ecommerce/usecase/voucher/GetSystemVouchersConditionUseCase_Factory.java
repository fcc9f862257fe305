/*
 * Supplies GetSystemVouchersConditionUseCase objects to Dagger from one VoucherRepository
 * provider. get resolves the repository and newInstance hands it to the use case constructor. The
 * static create wraps a provider in a factory.
 */
package com.dalvivo.ecommerce.usecase.voucher;

import com.dalvivo.ecommerce.pojo.repository.VoucherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSystemVouchersConditionUseCase_Factory implements Factory<GetSystemVouchersConditionUseCase> {
  private final Provider<VoucherRepository> voucherRepositoryProvider;

  public GetSystemVouchersConditionUseCase_Factory(
      Provider<VoucherRepository> voucherRepositoryProvider) {
    this.voucherRepositoryProvider = voucherRepositoryProvider;
  }

  /**
   * This factory holds no result between calls, so each call asks the provider again and builds a
   * new use case.
   */
  @Override
  public GetSystemVouchersConditionUseCase get() {
    return newInstance(voucherRepositoryProvider.get());
  }

  public static GetSystemVouchersConditionUseCase_Factory create(
      Provider<VoucherRepository> voucherRepositoryProvider) {
    return new GetSystemVouchersConditionUseCase_Factory(voucherRepositoryProvider);
  }

  public static GetSystemVouchersConditionUseCase newInstance(
      VoucherRepository voucherRepository) {
    return new GetSystemVouchersConditionUseCase(voucherRepository);
  }
}

/*
 * Builds GetUserVoucherAllBudgetUseCase objects for Dagger. get takes a VoucherRepository from the
 * stored provider, and newInstance passes it to the constructor. The static create wraps a
 * provider in a factory.
 */
package com.dalvivo.ecommerce.usecase.voucher;

import com.dalvivo.ecommerce.pojo.repository.VoucherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserVoucherAllBudgetUseCase_Factory implements Factory<GetUserVoucherAllBudgetUseCase> {
  private final Provider<VoucherRepository> voucherRepositoryProvider;

  public GetUserVoucherAllBudgetUseCase_Factory(
      Provider<VoucherRepository> voucherRepositoryProvider) {
    this.voucherRepositoryProvider = voucherRepositoryProvider;
  }

  /**
   * Each call performs a new provider lookup and returns a separate use case instance.
   */
  @Override
  public GetUserVoucherAllBudgetUseCase get() {
    return newInstance(voucherRepositoryProvider.get());
  }

  public static GetUserVoucherAllBudgetUseCase_Factory create(
      Provider<VoucherRepository> voucherRepositoryProvider) {
    return new GetUserVoucherAllBudgetUseCase_Factory(voucherRepositoryProvider);
  }

  public static GetUserVoucherAllBudgetUseCase newInstance(
      VoucherRepository voucherRepository) {
    return new GetUserVoucherAllBudgetUseCase(voucherRepository);
  }
}

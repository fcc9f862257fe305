/*
 * Builds GetSystemVoucherUseCase objects for Dagger. get takes a VoucherRepository from the stored
 * provider, and newInstance passes it to the constructor. The static create wraps a provider in a
 * factory.
 */
package com.dalvivo.ecommerce.usecase.voucher;

import com.dalvivo.ecommerce.pojo.repository.VoucherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSystemVoucherUseCase_Factory implements Factory<GetSystemVoucherUseCase> {
  private final Provider<VoucherRepository> voucherRepositoryProvider;

  public GetSystemVoucherUseCase_Factory(Provider<VoucherRepository> voucherRepositoryProvider) {
    this.voucherRepositoryProvider = voucherRepositoryProvider;
  }

  /**
   * Every call repeats the provider lookup and returns a new use case.
   */
  @Override
  public GetSystemVoucherUseCase get() {
    return newInstance(voucherRepositoryProvider.get());
  }

  public static GetSystemVoucherUseCase_Factory create(
      Provider<VoucherRepository> voucherRepositoryProvider) {
    return new GetSystemVoucherUseCase_Factory(voucherRepositoryProvider);
  }

  public static GetSystemVoucherUseCase newInstance(VoucherRepository voucherRepository) {
    return new GetSystemVoucherUseCase(voucherRepository);
  }
}

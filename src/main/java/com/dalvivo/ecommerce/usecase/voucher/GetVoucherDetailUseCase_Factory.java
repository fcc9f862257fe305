/*
 * Supplies GetVoucherDetailUseCase objects to Dagger from a single VoucherRepository provider. get
 * resolves the repository and passes it through newInstance to the constructor. The static create
 * wraps a provider in a factory.
 */
package com.dalvivo.ecommerce.usecase.voucher;

import com.dalvivo.ecommerce.pojo.repository.VoucherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVoucherDetailUseCase_Factory implements Factory<GetVoucherDetailUseCase> {
  private final Provider<VoucherRepository> voucherRepositoryProvider;

  public GetVoucherDetailUseCase_Factory(Provider<VoucherRepository> voucherRepositoryProvider) {
    this.voucherRepositoryProvider = voucherRepositoryProvider;
  }

  /**
   * No instance is kept, so every call yields a new use case.
   */
  @Override
  public GetVoucherDetailUseCase get() {
    return newInstance(voucherRepositoryProvider.get());
  }

  public static GetVoucherDetailUseCase_Factory create(
      Provider<VoucherRepository> voucherRepositoryProvider) {
    return new GetVoucherDetailUseCase_Factory(voucherRepositoryProvider);
  }

  public static GetVoucherDetailUseCase newInstance(VoucherRepository voucherRepository) {
    return new GetVoucherDetailUseCase(voucherRepository);
  }
}

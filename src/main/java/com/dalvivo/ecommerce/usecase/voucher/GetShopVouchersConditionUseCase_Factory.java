/*
 * Supplies GetShopVouchersConditionUseCase objects to Dagger from a single VoucherRepository
 * provider. get resolves the repository and passes it through newInstance to the use case
 * constructor. The static create wraps a provider in a factory.
 */
package com.dalvivo.ecommerce.usecase.voucher;

import com.dalvivo.ecommerce.pojo.repository.VoucherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopVouchersConditionUseCase_Factory implements Factory<GetShopVouchersConditionUseCase> {
  private final Provider<VoucherRepository> voucherRepositoryProvider;

  public GetShopVouchersConditionUseCase_Factory(
      Provider<VoucherRepository> voucherRepositoryProvider) {
    this.voucherRepositoryProvider = voucherRepositoryProvider;
  }

  /**
   * Nothing is cached between calls; each call queries the provider and constructs a new use case.
   */
  @Override
  public GetShopVouchersConditionUseCase get() {
    return newInstance(voucherRepositoryProvider.get());
  }

  public static GetShopVouchersConditionUseCase_Factory create(
      Provider<VoucherRepository> voucherRepositoryProvider) {
    return new GetShopVouchersConditionUseCase_Factory(voucherRepositoryProvider);
  }

  public static GetShopVouchersConditionUseCase newInstance(
      VoucherRepository voucherRepository) {
    return new GetShopVouchersConditionUseCase(voucherRepository);
  }
}

/*
 * Supplies GetPromotionSystemUseCase objects to Dagger from one VoucherRepository provider. get
 * resolves the repository and passes it through newInstance to the constructor. The static create
 * wraps a provider in a factory.
 */
package com.dalvivo.ecommerce.usecase.voucher;

import com.dalvivo.ecommerce.pojo.repository.VoucherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPromotionSystemUseCase_Factory implements Factory<GetPromotionSystemUseCase> {
  private final Provider<VoucherRepository> voucherRepositoryProvider;

  public GetPromotionSystemUseCase_Factory(Provider<VoucherRepository> voucherRepositoryProvider) {
    this.voucherRepositoryProvider = voucherRepositoryProvider;
  }

  /**
   * This factory keeps no instance, so every call asks the provider again and returns a new use
   * case.
   */
  @Override
  public GetPromotionSystemUseCase get() {
    return newInstance(voucherRepositoryProvider.get());
  }

  public static GetPromotionSystemUseCase_Factory create(
      Provider<VoucherRepository> voucherRepositoryProvider) {
    return new GetPromotionSystemUseCase_Factory(voucherRepositoryProvider);
  }

  public static GetPromotionSystemUseCase newInstance(VoucherRepository voucherRepository) {
    return new GetPromotionSystemUseCase(voucherRepository);
  }
}

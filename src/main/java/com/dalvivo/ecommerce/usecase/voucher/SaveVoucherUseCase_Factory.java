/*
 * Builds SaveVoucherUseCase objects for Dagger. get takes a VoucherRepository from the stored
 * provider, and newInstance hands it to the constructor. The static create wraps a provider in a
 * factory.
 */
package com.dalvivo.ecommerce.usecase.voucher;

import com.dalvivo.ecommerce.pojo.repository.VoucherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveVoucherUseCase_Factory implements Factory<SaveVoucherUseCase> {
  private final Provider<VoucherRepository> voucherRepositoryProvider;

  public SaveVoucherUseCase_Factory(Provider<VoucherRepository> voucherRepositoryProvider) {
    this.voucherRepositoryProvider = voucherRepositoryProvider;
  }

  /**
   * Each call repeats the provider lookup and builds a new use case.
   */
  @Override
  public SaveVoucherUseCase get() {
    return newInstance(voucherRepositoryProvider.get());
  }

  public static SaveVoucherUseCase_Factory create(
      Provider<VoucherRepository> voucherRepositoryProvider) {
    return new SaveVoucherUseCase_Factory(voucherRepositoryProvider);
  }

  public static SaveVoucherUseCase newInstance(VoucherRepository voucherRepository) {
    return new SaveVoucherUseCase(voucherRepository);
  }
}

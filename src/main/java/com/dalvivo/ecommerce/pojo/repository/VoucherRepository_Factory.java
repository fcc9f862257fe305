/*
 * Supplies VoucherRepository objects to Dagger. A VoucherService provider is kept and read on each
 * get, and newInstance builds the repository around the service it returns.
 */
package com.dalvivo.ecommerce.pojo.repository;

import com.dalvivo.ecommerce.pojo.service.VoucherService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class VoucherRepository_Factory implements Factory<VoucherRepository> {
  private final Provider<VoucherService> voucherServiceProvider;

  public VoucherRepository_Factory(Provider<VoucherService> voucherServiceProvider) {
    this.voucherServiceProvider = voucherServiceProvider;
  }

  @Override
  public VoucherRepository get() {
    // There is no caching here, so two calls yield two repositories.
    return newInstance(voucherServiceProvider.get());
  }

  /**
   * Wraps the provider without resolving it.
   */
  public static VoucherRepository_Factory create(
      Provider<VoucherService> voucherServiceProvider) {
    return new VoucherRepository_Factory(voucherServiceProvider);
  }

  public static VoucherRepository newInstance(VoucherService voucherService) {
    return new VoucherRepository(voucherService);
  }
}

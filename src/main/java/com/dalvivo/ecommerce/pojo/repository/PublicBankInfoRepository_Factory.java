/*
 * Dagger factory for PublicBankInfoRepository.
 */
package com.dalvivo.ecommerce.pojo.repository;

import com.dalvivo.ecommerce.pojo.service.PublicBankInfoService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublicBankInfoRepository_Factory implements Factory<PublicBankInfoRepository> {
  /**
   * Resolved once per get() call. The resulting service is handed to newInstance, which constructs
   * a new PublicBankInfoRepository each time. create() is the static entry point through which the
   * component passes this provider in.
   */
  private final Provider<PublicBankInfoService> publicBankInfoServiceProvider;

  public PublicBankInfoRepository_Factory(
      Provider<PublicBankInfoService> publicBankInfoServiceProvider) {
    this.publicBankInfoServiceProvider = publicBankInfoServiceProvider;
  }

  @Override
  public PublicBankInfoRepository get() {
    return newInstance(publicBankInfoServiceProvider.get());
  }

  public static PublicBankInfoRepository_Factory create(
      Provider<PublicBankInfoService> publicBankInfoServiceProvider) {
    return new PublicBankInfoRepository_Factory(publicBankInfoServiceProvider);
  }

  public static PublicBankInfoRepository newInstance(
      PublicBankInfoService publicBankInfoService) {
    return new PublicBankInfoRepository(publicBankInfoService);
  }
}

/*
 * Creates GetListBankUseCase objects from a PublicBankInfoRepository, not the PublicRepository
 * used by the neighbouring factories in this package. The provider handed to create or the
 * constructor is kept and queried on each get(), and newInstance passes its result to a new use
 * case.
 */
package com.dalvivo.ecommerce.usecase.publics;

import com.dalvivo.ecommerce.pojo.repository.PublicBankInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetListBankUseCase_Factory implements Factory<GetListBankUseCase> {
  private final Provider<PublicBankInfoRepository> publicBankInfoRepositoryProvider;

  public GetListBankUseCase_Factory(
      Provider<PublicBankInfoRepository> publicBankInfoRepositoryProvider) {
    this.publicBankInfoRepositoryProvider = publicBankInfoRepositoryProvider;
  }

  @Override
  public GetListBankUseCase get() {
    return newInstance(publicBankInfoRepositoryProvider.get());
  }

  public static GetListBankUseCase_Factory create(
      Provider<PublicBankInfoRepository> publicBankInfoRepositoryProvider) {
    return new GetListBankUseCase_Factory(publicBankInfoRepositoryProvider);
  }

  /**
   * Skips the provider entirely, so the use case is built around exactly the repository given
   * here.
   */
  public static GetListBankUseCase newInstance(
      PublicBankInfoRepository publicBankInfoRepository) {
    return new GetListBankUseCase(publicBankInfoRepository);
  }
}

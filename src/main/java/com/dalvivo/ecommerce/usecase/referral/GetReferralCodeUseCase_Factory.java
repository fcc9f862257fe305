/*
 * Builds GetReferralCodeUseCase objects backed by a ReferralRepository, their only dependency. The
 * provider given at construction is consulted each time get() runs, and newInstance passes the
 * repository it returns to the use case constructor.
 */
package com.dalvivo.ecommerce.usecase.referral;

import com.dalvivo.ecommerce.pojo.repository.ReferralRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetReferralCodeUseCase_Factory implements Factory<GetReferralCodeUseCase> {
  private final Provider<ReferralRepository> referralRepositoryProvider;

  public GetReferralCodeUseCase_Factory(
      Provider<ReferralRepository> referralRepositoryProvider) {
    this.referralRepositoryProvider = referralRepositoryProvider;
  }

  @Override
  public GetReferralCodeUseCase get() {
    return newInstance(referralRepositoryProvider.get());
  }

  public static GetReferralCodeUseCase_Factory create(
      Provider<ReferralRepository> referralRepositoryProvider) {
    return new GetReferralCodeUseCase_Factory(referralRepositoryProvider);
  }

  /**
   * get() also goes through this helper, and it can be called directly when no provider is
   * involved.
   */
  public static GetReferralCodeUseCase newInstance(ReferralRepository referralRepository) {
    return new GetReferralCodeUseCase(referralRepository);
  }
}

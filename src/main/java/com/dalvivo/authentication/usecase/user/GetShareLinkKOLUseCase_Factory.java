/*
 * Creates GetShareLinkKOLUseCase objects for Dagger around a ReferralRepository. The stored
 * provider is asked once per get() call, and the result goes to newInstance, which always
 * constructs a new use case. create makes a factory from a provider, and newInstance builds a use
 * case directly from a repository.
 */
package com.dalvivo.authentication.usecase.user;

import com.dalvivo.authentication.pojo.repository.ReferralRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShareLinkKOLUseCase_Factory implements Factory<GetShareLinkKOLUseCase> {
  private final Provider<ReferralRepository> referralRepositoryProvider;

  public GetShareLinkKOLUseCase_Factory(Provider<ReferralRepository> referralRepositoryProvider) {
    this.referralRepositoryProvider = referralRepositoryProvider;
  }

  @Override
  public GetShareLinkKOLUseCase get() {
    return newInstance(referralRepositoryProvider.get());
  }

  public static GetShareLinkKOLUseCase_Factory create(
      Provider<ReferralRepository> referralRepositoryProvider) {
    return new GetShareLinkKOLUseCase_Factory(referralRepositoryProvider);
  }

  public static GetShareLinkKOLUseCase newInstance(ReferralRepository referralRepository) {
    return new GetShareLinkKOLUseCase(referralRepository);
  }
}

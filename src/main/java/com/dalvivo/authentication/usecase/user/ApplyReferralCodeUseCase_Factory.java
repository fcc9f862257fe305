/*
 * Produces ApplyReferralCodeUseCase objects for Dagger from an AppPref provider and a
 * ReferralRepository provider. The factory stores both providers, and each get() resolves them and
 * forwards them to newInstance, which constructs a new use case. The static create and newInstance
 * offer the same construction without needing a factory instance.
 */
package com.dalvivo.authentication.usecase.user;

import com.dalvivo.authentication.pojo.repository.ReferralRepository;
import com.dalvivo.shared.AppPref;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplyReferralCodeUseCase_Factory implements Factory<ApplyReferralCodeUseCase> {
  private final Provider<AppPref> appPrefProvider;

  private final Provider<ReferralRepository> referralRepositoryProvider;

  public ApplyReferralCodeUseCase_Factory(Provider<AppPref> appPrefProvider,
      Provider<ReferralRepository> referralRepositoryProvider) {
    this.appPrefProvider = appPrefProvider;
    this.referralRepositoryProvider = referralRepositoryProvider;
  }

  @Override
  public ApplyReferralCodeUseCase get() {
    // AppPref is resolved and passed first and the repository second, matching the constructor's
    // parameter order. Swapping them here would not compile, because the types differ.
    return newInstance(appPrefProvider.get(), referralRepositoryProvider.get());
  }

  public static ApplyReferralCodeUseCase_Factory create(Provider<AppPref> appPrefProvider,
      Provider<ReferralRepository> referralRepositoryProvider) {
    return new ApplyReferralCodeUseCase_Factory(appPrefProvider, referralRepositoryProvider);
  }

  public static ApplyReferralCodeUseCase newInstance(AppPref appPref,
      ReferralRepository referralRepository) {
    return new ApplyReferralCodeUseCase(appPref, referralRepository);
  }
}

/*
 * Creates OnLogEventKOLUseCase objects for Dagger around a ReferralRepository. get() resolves the
 * repository from its provider on every call and hands it to newInstance, which constructs a new
 * use case each time. The static create and newInstance let callers build a factory or a use case
 * without the other.
 */
package com.dalvivo.authentication.usecase.user;

import com.dalvivo.authentication.pojo.repository.ReferralRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnLogEventKOLUseCase_Factory implements Factory<OnLogEventKOLUseCase> {
  private final Provider<ReferralRepository> referralRepositoryProvider;

  public OnLogEventKOLUseCase_Factory(Provider<ReferralRepository> referralRepositoryProvider) {
    this.referralRepositoryProvider = referralRepositoryProvider;
  }

  @Override
  public OnLogEventKOLUseCase get() {
    return newInstance(referralRepositoryProvider.get());
  }

  public static OnLogEventKOLUseCase_Factory create(
      Provider<ReferralRepository> referralRepositoryProvider) {
    return new OnLogEventKOLUseCase_Factory(referralRepositoryProvider);
  }

  public static OnLogEventKOLUseCase newInstance(ReferralRepository referralRepository) {
    return new OnLogEventKOLUseCase(referralRepository);
  }
}

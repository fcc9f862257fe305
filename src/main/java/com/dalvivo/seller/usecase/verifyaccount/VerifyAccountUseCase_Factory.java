/*
 * Creates VerifyAccountUseCase instances for Dagger's graph. A factory made by create keeps a
 * repository provider and a UserPref provider. get resolves them and forwards the results to
 * newInstance, the single place where the use case constructor is invoked.
 */
package com.dalvivo.seller.usecase.verifyaccount;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.VerifyAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyAccountUseCase_Factory implements Factory<VerifyAccountUseCase> {
  private final Provider<VerifyAccountRepository> verifyAccountRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public VerifyAccountUseCase_Factory(
      Provider<VerifyAccountRepository> verifyAccountRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.verifyAccountRepositoryProvider = verifyAccountRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public VerifyAccountUseCase get() {
    return newInstance(verifyAccountRepositoryProvider.get(), userPrefProvider.get());
  }

  public static VerifyAccountUseCase_Factory create(
      Provider<VerifyAccountRepository> verifyAccountRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    return new VerifyAccountUseCase_Factory(verifyAccountRepositoryProvider, userPrefProvider);
  }

  /**
   * Takes the dependencies as ready values, so it can build the use case without any Provider; get
   * relies on it, which keeps the argument order in one place.
   */
  public static VerifyAccountUseCase newInstance(VerifyAccountRepository verifyAccountRepository,
      UserPref userPref) {
    return new VerifyAccountUseCase(verifyAccountRepository, userPref);
  }
}

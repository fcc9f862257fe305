/*
 * Produces GetVerifyAccountStateUseCase objects for Dagger from a VerifyAccountRepository and a
 * UserPref, the same two dependencies the other verify-account factories take. create stores the
 * providers in a new factory, and get resolves them on demand. newInstance performs the
 * constructor call that both routes share.
 */
package com.dalvivo.seller.usecase.verifyaccount;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.VerifyAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVerifyAccountStateUseCase_Factory implements Factory<GetVerifyAccountStateUseCase> {
  private final Provider<VerifyAccountRepository> verifyAccountRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public GetVerifyAccountStateUseCase_Factory(
      Provider<VerifyAccountRepository> verifyAccountRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.verifyAccountRepositoryProvider = verifyAccountRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public GetVerifyAccountStateUseCase get() {
    // Providers are resolved only here, at request time, not when the factory is built, so each
    // get yields a newly constructed use case.
    return newInstance(verifyAccountRepositoryProvider.get(), userPrefProvider.get());
  }

  public static GetVerifyAccountStateUseCase_Factory create(
      Provider<VerifyAccountRepository> verifyAccountRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    return new GetVerifyAccountStateUseCase_Factory(verifyAccountRepositoryProvider, userPrefProvider);
  }

  public static GetVerifyAccountStateUseCase newInstance(
      VerifyAccountRepository verifyAccountRepository, UserPref userPref) {
    return new GetVerifyAccountStateUseCase(verifyAccountRepository, userPref);
  }
}

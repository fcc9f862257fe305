/*
 * Builds GetOtpCodeVerifyEmailUseCase objects for Dagger's dependency graph from a repository
 * provider and a user preference provider. create wraps the two providers in a factory, and get
 * resolves both and hands them to newInstance. newInstance calls the constructor directly, so
 * callers that already hold plain objects can skip the providers.
 */
package com.dalvivo.seller.usecase.verifyaccount;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.VerifyAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOtpCodeVerifyEmailUseCase_Factory implements Factory<GetOtpCodeVerifyEmailUseCase> {
  private final Provider<VerifyAccountRepository> verifyAccountRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public GetOtpCodeVerifyEmailUseCase_Factory(
      Provider<VerifyAccountRepository> verifyAccountRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.verifyAccountRepositoryProvider = verifyAccountRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public GetOtpCodeVerifyEmailUseCase get() {
    // Resolves both providers again on each call and builds a fresh use case, so this factory
    // itself caches nothing between requests.
    return newInstance(verifyAccountRepositoryProvider.get(), userPrefProvider.get());
  }

  public static GetOtpCodeVerifyEmailUseCase_Factory create(
      Provider<VerifyAccountRepository> verifyAccountRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    return new GetOtpCodeVerifyEmailUseCase_Factory(verifyAccountRepositoryProvider, userPrefProvider);
  }

  public static GetOtpCodeVerifyEmailUseCase newInstance(
      VerifyAccountRepository verifyAccountRepository, UserPref userPref) {
    return new GetOtpCodeVerifyEmailUseCase(verifyAccountRepository, userPref);
  }
}

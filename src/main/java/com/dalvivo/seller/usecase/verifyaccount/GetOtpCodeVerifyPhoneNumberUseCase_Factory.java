/*
 * Supplies GetOtpCodeVerifyPhoneNumberUseCase instances to Dagger, built from a
 * VerifyAccountRepository and a UserPref. The factory keeps both providers from construction, and
 * get pulls one value from each and passes them, repository first, to newInstance, which runs the
 * constructor. create is the static entry for wiring the providers in, while newInstance serves
 * callers that already have the dependencies.
 */
package com.dalvivo.seller.usecase.verifyaccount;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.VerifyAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOtpCodeVerifyPhoneNumberUseCase_Factory implements Factory<GetOtpCodeVerifyPhoneNumberUseCase> {
  private final Provider<VerifyAccountRepository> verifyAccountRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public GetOtpCodeVerifyPhoneNumberUseCase_Factory(
      Provider<VerifyAccountRepository> verifyAccountRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.verifyAccountRepositoryProvider = verifyAccountRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public GetOtpCodeVerifyPhoneNumberUseCase get() {
    // Each call fetches from both providers and constructs a new object; nothing is stored between
    // calls.
    return newInstance(verifyAccountRepositoryProvider.get(), userPrefProvider.get());
  }

  public static GetOtpCodeVerifyPhoneNumberUseCase_Factory create(
      Provider<VerifyAccountRepository> verifyAccountRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    return new GetOtpCodeVerifyPhoneNumberUseCase_Factory(verifyAccountRepositoryProvider, userPrefProvider);
  }

  public static GetOtpCodeVerifyPhoneNumberUseCase newInstance(
      VerifyAccountRepository verifyAccountRepository, UserPref userPref) {
    return new GetOtpCodeVerifyPhoneNumberUseCase(verifyAccountRepository, userPref);
  }
}

/*
 * Creates SignInByCredentialUseCase objects for Dagger from a UserRepository provider and a
 * UserPref provider. Each get() resolves both providers and passes them, repository first, to
 * newInstance, which always calls the use case constructor. create builds a factory from the two
 * providers in that same order. newInstance needs no providers at all.
 */
package com.dalvivo.authentication.usecase.user;

import com.dalvivo.authentication.pojo.repository.UserRepository;
import com.dalvivo.authentication.prefs.UserPref;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInByCredentialUseCase_Factory implements Factory<SignInByCredentialUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public SignInByCredentialUseCase_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public SignInByCredentialUseCase get() {
    // No instance is cached here: each call returns a new use case. Sharing of the repository or
    // preferences depends only on their own bindings.
    return newInstance(userRepositoryProvider.get(), userPrefProvider.get());
  }

  public static SignInByCredentialUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider, Provider<UserPref> userPrefProvider) {
    return new SignInByCredentialUseCase_Factory(userRepositoryProvider, userPrefProvider);
  }

  public static SignInByCredentialUseCase newInstance(UserRepository userRepository,
      UserPref userPref) {
    return new SignInByCredentialUseCase(userRepository, userPref);
  }
}

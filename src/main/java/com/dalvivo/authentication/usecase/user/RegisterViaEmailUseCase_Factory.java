/*
 * Creates RegisterViaEmailUseCase objects for Dagger from a UserRepository provider and a UserPref
 * provider. The factory stores both providers. Each get() resolves them, repository first, and
 * forwards them to newInstance, which constructs a new use case. create wraps the same two
 * providers in a new factory, and newInstance builds a use case from dependencies that are already
 * resolved.
 */
package com.dalvivo.authentication.usecase.user;

import com.dalvivo.authentication.pojo.repository.UserRepository;
import com.dalvivo.authentication.prefs.UserPref;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterViaEmailUseCase_Factory implements Factory<RegisterViaEmailUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public RegisterViaEmailUseCase_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public RegisterViaEmailUseCase get() {
    // Both providers are asked on every call, so each use case gets whatever instances the
    // bindings supply at that moment.
    return newInstance(userRepositoryProvider.get(), userPrefProvider.get());
  }

  public static RegisterViaEmailUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider, Provider<UserPref> userPrefProvider) {
    return new RegisterViaEmailUseCase_Factory(userRepositoryProvider, userPrefProvider);
  }

  public static RegisterViaEmailUseCase newInstance(UserRepository userRepository,
      UserPref userPref) {
    return new RegisterViaEmailUseCase(userRepository, userPref);
  }
}

/*
 * Creates GetMyProfileUseCase objects for Dagger from a UserRepository provider and a UserPref
 * provider. Each get() resolves both, repository first, and passes them to newInstance, which
 * calls the use case constructor. create builds a factory from the two providers in the same
 * order. newInstance can be used with dependencies that are already resolved.
 */
package com.dalvivo.authentication.usecase.user;

import com.dalvivo.authentication.pojo.repository.UserRepository;
import com.dalvivo.authentication.prefs.UserPref;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMyProfileUseCase_Factory implements Factory<GetMyProfileUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public GetMyProfileUseCase_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public GetMyProfileUseCase get() {
    // A new use case is built on every call. Any sharing of the repository or preferences comes
    // from their own bindings.
    return newInstance(userRepositoryProvider.get(), userPrefProvider.get());
  }

  public static GetMyProfileUseCase_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    return new GetMyProfileUseCase_Factory(userRepositoryProvider, userPrefProvider);
  }

  public static GetMyProfileUseCase newInstance(UserRepository userRepository,
      UserPref userPref) {
    return new GetMyProfileUseCase(userRepository, userPref);
  }
}

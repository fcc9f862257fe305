/*
 * Builds UpdateCoverImageUseCase instances for Dagger. The factory holds Providers for
 * UserRepository and UserPref. Its get resolves both, repository first, and passes them to
 * newInstance, which calls the use case constructor in that same order.
 */
package com.dalvivo.usecases.user;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.pojo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateCoverImageUseCase_Factory implements Factory<UpdateCoverImageUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public UpdateCoverImageUseCase_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public UpdateCoverImageUseCase get() {
    // Each call resolves both Providers again and builds a new use case; no instance is reused
    // between calls.
    return newInstance(userRepositoryProvider.get(), userPrefProvider.get());
  }

  public static UpdateCoverImageUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider, Provider<UserPref> userPrefProvider) {
    // Only the Providers are captured here, so creating the factory performs no dependency
    // lookups.
    return new UpdateCoverImageUseCase_Factory(userRepositoryProvider, userPrefProvider);
  }

  public static UpdateCoverImageUseCase newInstance(UserRepository userRepository,
      UserPref userPref) {
    // This skips both Providers, so callers holding a repository and preferences can build the use
    // case directly.
    return new UpdateCoverImageUseCase(userRepository, userPref);
  }
}

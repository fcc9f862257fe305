/*
 * Supplies UpdateUserProfileUseCase instances to Dagger. The factory stores Providers for UserPref
 * and UserRepository, preferences first. Each get resolves both and calls newInstance, which
 * passes them to the use case constructor in that order.
 */
package com.dalvivo.usecases.user;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.pojo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserProfileUseCase_Factory implements Factory<UpdateUserProfileUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UpdateUserProfileUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UpdateUserProfileUseCase get() {
    // Each call resolves preferences and then the repository, and returns a new use case built
    // from them.
    return newInstance(userPrefProvider.get(), userRepositoryProvider.get());
  }

  public static UpdateUserProfileUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // The factory captures the Providers as given and does not resolve them at this point.
    return new UpdateUserProfileUseCase_Factory(userPrefProvider, userRepositoryProvider);
  }

  public static UpdateUserProfileUseCase newInstance(UserPref userPref,
      UserRepository userRepository) {
    // This skips the Providers entirely, so a caller holding both dependencies can construct the
    // use case directly.
    return new UpdateUserProfileUseCase(userPref, userRepository);
  }
}

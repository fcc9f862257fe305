/*
 * Supplies UpdateAvatarProfileUseCase objects to Dagger from two stored Providers, one for
 * UserRepository and one for UserPref. On each get, both Providers are resolved and the results go
 * to newInstance, repository first, which calls the use case constructor.
 */
package com.dalvivo.usecases.user;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.pojo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateAvatarProfileUseCase_Factory implements Factory<UpdateAvatarProfileUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public UpdateAvatarProfileUseCase_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public UpdateAvatarProfileUseCase get() {
    // Both dependencies are resolved on every call, repository before preferences, and each call
    // produces a new use case.
    return newInstance(userRepositoryProvider.get(), userPrefProvider.get());
  }

  public static UpdateAvatarProfileUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider, Provider<UserPref> userPrefProvider) {
    // Neither Provider is resolved here; resolution waits until get runs.
    return new UpdateAvatarProfileUseCase_Factory(userRepositoryProvider, userPrefProvider);
  }

  public static UpdateAvatarProfileUseCase newInstance(UserRepository userRepository,
      UserPref userPref) {
    // The arguments go to the constructor in the same order they are received: repository first,
    // then preferences.
    return new UpdateAvatarProfileUseCase(userRepository, userPref);
  }
}

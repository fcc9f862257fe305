/*
 * Creates UpdateAvatarProfileUseCase objects for Dagger from a UserRepository provider and a
 * UserPref provider. The factory holds both providers. Each get() resolves them and forwards them,
 * repository first, to newInstance, which constructs a new use case. create and newInstance are
 * static alternatives that build a factory or a use case directly.
 */
package com.dalvivo.authentication.usecase.user;

import com.dalvivo.authentication.pojo.repository.UserRepository;
import com.dalvivo.authentication.prefs.UserPref;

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
    // The argument order follows the use case constructor, which takes the repository before the
    // preferences.
    return newInstance(userRepositoryProvider.get(), userPrefProvider.get());
  }

  public static UpdateAvatarProfileUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider, Provider<UserPref> userPrefProvider) {
    return new UpdateAvatarProfileUseCase_Factory(userRepositoryProvider, userPrefProvider);
  }

  public static UpdateAvatarProfileUseCase newInstance(UserRepository userRepository,
      UserPref userPref) {
    return new UpdateAvatarProfileUseCase(userRepository, userPref);
  }
}

/*
 * Creates UpdateUserProfileUseCase objects for Dagger from a UserPref provider and a
 * UserRepository provider. Each get() resolves both and passes them to newInstance, which
 * constructs a new use case. create builds a factory from the same providers.
 */
package com.dalvivo.authentication.usecase.user;

import com.dalvivo.authentication.pojo.repository.UserRepository;
import com.dalvivo.authentication.prefs.UserPref;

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
    // Unlike the other user use case factories here, the preferences come before the repository,
    // because the order follows this use case's constructor.
    return newInstance(userPrefProvider.get(), userRepositoryProvider.get());
  }

  public static UpdateUserProfileUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new UpdateUserProfileUseCase_Factory(userPrefProvider, userRepositoryProvider);
  }

  public static UpdateUserProfileUseCase newInstance(UserPref userPref,
      UserRepository userRepository) {
    return new UpdateUserProfileUseCase(userPref, userRepository);
  }
}

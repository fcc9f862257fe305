/*
 * Supplies UpdateLookBookUseCase instances to Dagger. Unlike the repository-first factories, this
 * one takes UserPref first and UserRepository second, and it keeps that order in its fields, its
 * get and its call to the constructor.
 */
package com.dalvivo.usecases.user;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.pojo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateLookBookUseCase_Factory implements Factory<UpdateLookBookUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UpdateLookBookUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UpdateLookBookUseCase get() {
    // Preferences are resolved before the repository, and each call builds a new use case from the
    // two results.
    return newInstance(userPrefProvider.get(), userRepositoryProvider.get());
  }

  public static UpdateLookBookUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // The Provider arguments follow the constructor's parameter order, with UserPref first.
    return new UpdateLookBookUseCase_Factory(userPrefProvider, userRepositoryProvider);
  }

  public static UpdateLookBookUseCase newInstance(UserPref userPref,
      UserRepository userRepository) {
    // This calls the constructor directly, without Providers, for code that already has both
    // dependencies.
    return new UpdateLookBookUseCase(userPref, userRepository);
  }
}

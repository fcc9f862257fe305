/*
 * Builds UpdateUserBodyShapeUseCase objects for Dagger from a UserPref Provider and a
 * UserRepository Provider, in that order. The get method resolves both and passes them through
 * newInstance to the use case constructor, keeping preferences first.
 */
package com.dalvivo.usecases.user;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.pojo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserBodyShapeUseCase_Factory implements Factory<UpdateUserBodyShapeUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UpdateUserBodyShapeUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UpdateUserBodyShapeUseCase get() {
    // Both Providers are resolved again on each call, so every call yields a new use case.
    return newInstance(userPrefProvider.get(), userRepositoryProvider.get());
  }

  public static UpdateUserBodyShapeUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // This only wraps the Providers; nothing is looked up until get is called.
    return new UpdateUserBodyShapeUseCase_Factory(userPrefProvider, userRepositoryProvider);
  }

  public static UpdateUserBodyShapeUseCase newInstance(UserPref userPref,
      UserRepository userRepository) {
    // The preferences-then-repository order here matches the constructor's parameter order.
    return new UpdateUserBodyShapeUseCase(userPref, userRepository);
  }
}

/*
 * Creates UpdateImageCoverUseCase objects for Dagger from two stored Providers, one for
 * UserRepository and one for UserPref. Each get resolves both and passes them to newInstance,
 * repository first, which calls the use case constructor.
 */
package com.dalvivo.usecases.user;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.pojo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateImageCoverUseCase_Factory implements Factory<UpdateImageCoverUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public UpdateImageCoverUseCase_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public UpdateImageCoverUseCase get() {
    // Repository and preferences are resolved in this order on every call, and a new use case is
    // returned each time.
    return newInstance(userRepositoryProvider.get(), userPrefProvider.get());
  }

  public static UpdateImageCoverUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider, Provider<UserPref> userPrefProvider) {
    // Only the two Providers are stored; nothing is resolved until get is called.
    return new UpdateImageCoverUseCase_Factory(userRepositoryProvider, userPrefProvider);
  }

  public static UpdateImageCoverUseCase newInstance(UserRepository userRepository,
      UserPref userPref) {
    // Arguments are handed to the constructor unchanged and in the order received.
    return new UpdateImageCoverUseCase(userRepository, userPref);
  }
}

/*
 * Builds UpdateRedisUseCase objects for Dagger from a UserPref provider and a UserRepository
 * provider. get resolves both and passes them through newInstance to the constructor. The static
 * create pairs the two providers into one factory.
 */
package com.dalvivo.ecommerce.usecase.user;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.pojo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateRedisUseCase_Factory implements Factory<UpdateRedisUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UpdateRedisUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Both providers are queried on each call, UserPref first, and a new use case is returned every
   * time.
   */
  @Override
  public UpdateRedisUseCase get() {
    return newInstance(userPrefProvider.get(), userRepositoryProvider.get());
  }

  public static UpdateRedisUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new UpdateRedisUseCase_Factory(userPrefProvider, userRepositoryProvider);
  }

  /**
   * The arguments go to the constructor in the same order as the providers: preferences, then
   * repository.
   */
  public static UpdateRedisUseCase newInstance(UserPref userPref,
      UserRepository userRepository) {
    return new UpdateRedisUseCase(userPref, userRepository);
  }
}

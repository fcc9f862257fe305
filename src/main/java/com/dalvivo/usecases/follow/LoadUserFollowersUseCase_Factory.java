/*
 * Creates LoadUserFollowersUseCase objects for Dagger by resolving a UserRepository provider at
 * each get call and passing the result to the use case constructor.
 */
package com.dalvivo.usecases.follow;

import com.dalvivo.pojo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadUserFollowersUseCase_Factory implements Factory<LoadUserFollowersUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public LoadUserFollowersUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoadUserFollowersUseCase get() {
    // Exceptions from the provider are not caught here and reach the caller unchanged.
    return newInstance(userRepositoryProvider.get());
  }

  /**
   * Static wrapper around the constructor that keeps the provider reference as given.
   */
  public static LoadUserFollowersUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new LoadUserFollowersUseCase_Factory(userRepositoryProvider);
  }

  public static LoadUserFollowersUseCase newInstance(UserRepository userRepository) {
    return new LoadUserFollowersUseCase(userRepository);
  }
}

/*
 * Hands Dagger new LoadTopFollowersUseCase objects, each wired to whatever UserRepository the held
 * provider returns when get is called.
 */
package com.dalvivo.usecases.follow;

import com.dalvivo.pojo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadTopFollowersUseCase_Factory implements Factory<LoadTopFollowersUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Stores the provider without calling it, so no repository is fetched until get runs.
   */
  public LoadTopFollowersUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoadTopFollowersUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static LoadTopFollowersUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new LoadTopFollowersUseCase_Factory(userRepositoryProvider);
  }

  /**
   * Direct construction path that get routes through.
   */
  public static LoadTopFollowersUseCase newInstance(UserRepository userRepository) {
    return new LoadTopFollowersUseCase(userRepository);
  }
}

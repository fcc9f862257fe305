/*
 * Produces LoadSuggestFollowerUseCase objects for Dagger from a UserRepository provider; create
 * builds the factory, get resolves the provider and newInstance performs the construction.
 */
package com.dalvivo.usecases.follow;

import com.dalvivo.pojo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadSuggestFollowerUseCase_Factory implements Factory<LoadSuggestFollowerUseCase> {
  /**
   * Set once and kept for the factory's lifetime, so every get call reads from the same provider.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public LoadSuggestFollowerUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoadSuggestFollowerUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static LoadSuggestFollowerUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new LoadSuggestFollowerUseCase_Factory(userRepositoryProvider);
  }

  /**
   * Skips the provider entirely when a repository is already available.
   */
  public static LoadSuggestFollowerUseCase newInstance(UserRepository userRepository) {
    return new LoadSuggestFollowerUseCase(userRepository);
  }
}

/*
 * Builds LoadUserFollowingUseCase objects for Dagger from one UserRepository provider, resolved
 * afresh on every get call.
 */
package com.dalvivo.usecases.follow;

import com.dalvivo.pojo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadUserFollowingUseCase_Factory implements Factory<LoadUserFollowingUseCase> {
  /**
   * Final field assigned only by the constructor; the factory has no other state.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public LoadUserFollowingUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoadUserFollowingUseCase get() {
    // Routes through newInstance so provider-based and direct construction produce the same kind
    // of object.
    return newInstance(userRepositoryProvider.get());
  }

  public static LoadUserFollowingUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new LoadUserFollowingUseCase_Factory(userRepositoryProvider);
  }

  /**
   * Usable without a provider when a repository is already at hand.
   */
  public static LoadUserFollowingUseCase newInstance(UserRepository userRepository) {
    return new LoadUserFollowingUseCase(userRepository);
  }
}

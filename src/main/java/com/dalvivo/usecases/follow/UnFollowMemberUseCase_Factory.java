/*
 * Creates UnFollowMemberUseCase objects for Dagger by taking a UserRepository from the stored
 * provider on each get call and passing it to the use case constructor.
 */
package com.dalvivo.usecases.follow;

import com.dalvivo.pojo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnFollowMemberUseCase_Factory implements Factory<UnFollowMemberUseCase> {
  /**
   * Final and set once, so every object this factory makes draws from the same provider.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public UnFollowMemberUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UnFollowMemberUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static UnFollowMemberUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    // Same effect as calling the constructor, exposed as a static entry point.
    return new UnFollowMemberUseCase_Factory(userRepositoryProvider);
  }

  public static UnFollowMemberUseCase newInstance(UserRepository userRepository) {
    return new UnFollowMemberUseCase(userRepository);
  }
}

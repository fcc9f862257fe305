/*
 * Supplies FollowMemberUseCase objects to Dagger, each built with the UserRepository returned by
 * the stored provider at the time get is called.
 */
package com.dalvivo.usecases.follow;

import com.dalvivo.pojo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowMemberUseCase_Factory implements Factory<FollowMemberUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public FollowMemberUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public FollowMemberUseCase get() {
    // Nothing is cached, so two calls give two use case objects whatever the provider returns.
    return newInstance(userRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, so callers need not name it.
   */
  public static FollowMemberUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new FollowMemberUseCase_Factory(userRepositoryProvider);
  }

  public static FollowMemberUseCase newInstance(UserRepository userRepository) {
    return new FollowMemberUseCase(userRepository);
  }
}

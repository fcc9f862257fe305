/*
 * Builds FollowUserUseCase objects for Dagger from a UserPref provider and a UserRepository
 * provider. get resolves both and hands them to newInstance, which calls the constructor. The
 * static create pairs the two providers into one factory.
 */
package com.dalvivo.ecommerce.usecase.user;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.pojo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowUserUseCase_Factory implements Factory<FollowUserUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public FollowUserUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * UserPref is fetched before UserRepository on every call, and each call returns a new use case.
   */
  @Override
  public FollowUserUseCase get() {
    return newInstance(userPrefProvider.get(), userRepositoryProvider.get());
  }

  public static FollowUserUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new FollowUserUseCase_Factory(userPrefProvider, userRepositoryProvider);
  }

  /**
   * The constructor receives the preferences first and the repository second, matching the order
   * of the providers.
   */
  public static FollowUserUseCase newInstance(UserPref userPref,
      UserRepository userRepository) {
    return new FollowUserUseCase(userPref, userRepository);
  }
}

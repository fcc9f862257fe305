/*
 * Supplies SearchFollowingUserUseCase objects to Dagger, constructing each around the
 * UserRepository the stored provider returns; get is the provider-driven path and newInstance the
 * direct one.
 */
package com.dalvivo.usecases.follow;

import com.dalvivo.pojo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFollowingUserUseCase_Factory implements Factory<SearchFollowingUserUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Accepts any provider, null included, without checking it; a null one fails with a
   * NullPointerException on the first get.
   */
  public SearchFollowingUserUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SearchFollowingUserUseCase get() {
    // A new use case is made per call, even when the repository is the same object.
    return newInstance(userRepositoryProvider.get());
  }

  public static SearchFollowingUserUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new SearchFollowingUserUseCase_Factory(userRepositoryProvider);
  }

  public static SearchFollowingUserUseCase newInstance(UserRepository userRepository) {
    return new SearchFollowingUserUseCase(userRepository);
  }
}

/*
 * Produces SearchUserUseCase objects for Dagger from a UserRepository provider, one new object per
 * get call.
 */
package com.dalvivo.usecases.follow;

import com.dalvivo.pojo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps only the provider, so the factory holds no repository itself and nothing is fetched until
 * get runs.
 */
public final class SearchUserUseCase_Factory implements Factory<SearchUserUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public SearchUserUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SearchUserUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static SearchUserUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new SearchUserUseCase_Factory(userRepositoryProvider);
  }

  /**
   * Direct construction from a ready repository.
   */
  public static SearchUserUseCase newInstance(UserRepository userRepository) {
    return new SearchUserUseCase(userRepository);
  }
}

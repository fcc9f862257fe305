/*
 * Supplies ChangePasswordUseCase objects to a Dagger graph. The factory holds a Provider for
 * UserRepository. Each call to get resolves that Provider and passes the repository to
 * newInstance, which runs the use case constructor.
 */
package com.dalvivo.usecases.user;

import com.dalvivo.pojo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordUseCase_Factory implements Factory<ChangePasswordUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public ChangePasswordUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ChangePasswordUseCase get() {
    // The repository is looked up on every call, not when the factory is built, so each call
    // returns a new use case.
    return newInstance(userRepositoryProvider.get());
  }

  public static ChangePasswordUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new ChangePasswordUseCase_Factory(userRepositoryProvider);
  }

  /**
   * This bypasses the Provider, so code that already holds a repository can build the use case
   * directly.
   */
  public static ChangePasswordUseCase newInstance(UserRepository userRepository) {
    return new ChangePasswordUseCase(userRepository);
  }
}

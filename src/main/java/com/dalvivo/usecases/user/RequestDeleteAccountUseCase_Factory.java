/*
 * Supplies RequestDeleteAccountUseCase objects to Dagger. A single UserRepository Provider is
 * stored, and each get resolves it and builds the use case through newInstance.
 */
package com.dalvivo.usecases.user;

import com.dalvivo.pojo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestDeleteAccountUseCase_Factory implements Factory<RequestDeleteAccountUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public RequestDeleteAccountUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public RequestDeleteAccountUseCase get() {
    // No instance is kept, so each call constructs a new use case around the repository the
    // Provider returns now.
    return newInstance(userRepositoryProvider.get());
  }

  public static RequestDeleteAccountUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new RequestDeleteAccountUseCase_Factory(userRepositoryProvider);
  }

  /**
   * This is the one place the constructor is called; both get and outside callers reach it.
   */
  public static RequestDeleteAccountUseCase newInstance(UserRepository userRepository) {
    return new RequestDeleteAccountUseCase(userRepository);
  }
}

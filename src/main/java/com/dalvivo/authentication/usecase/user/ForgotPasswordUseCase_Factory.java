/*
 * Creates ForgotPasswordUseCase objects for Dagger around a UserRepository. get() resolves the
 * repository from the stored provider on each call and passes it to newInstance, which constructs
 * a new use case. create and newInstance are static entry points for building a factory or a use
 * case directly.
 */
package com.dalvivo.authentication.usecase.user;

import com.dalvivo.authentication.pojo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordUseCase_Factory implements Factory<ForgotPasswordUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public ForgotPasswordUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ForgotPasswordUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static ForgotPasswordUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new ForgotPasswordUseCase_Factory(userRepositoryProvider);
  }

  public static ForgotPasswordUseCase newInstance(UserRepository userRepository) {
    return new ForgotPasswordUseCase(userRepository);
  }
}

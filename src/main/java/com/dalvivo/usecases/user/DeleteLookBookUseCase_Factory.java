/*
 * Provides DeleteLookBookUseCase objects to Dagger from a stored UserRepository Provider. The get
 * method resolves the Provider on demand and delegates construction to newInstance.
 */
package com.dalvivo.usecases.user;

import com.dalvivo.pojo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteLookBookUseCase_Factory implements Factory<DeleteLookBookUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public DeleteLookBookUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public DeleteLookBookUseCase get() {
    // Each call returns a new use case, built from whatever repository the Provider yields at that
    // moment.
    return newInstance(userRepositoryProvider.get());
  }

  public static DeleteLookBookUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new DeleteLookBookUseCase_Factory(userRepositoryProvider);
  }

  /**
   * The constructor is called here directly, without any Provider, for callers that hold a
   * repository already.
   */
  public static DeleteLookBookUseCase newInstance(UserRepository userRepository) {
    return new DeleteLookBookUseCase(userRepository);
  }
}

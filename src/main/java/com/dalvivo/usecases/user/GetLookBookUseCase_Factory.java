/*
 * Supplies GetLookBookUseCase objects to Dagger. The factory stores a UserRepository Provider, and
 * get resolves it and passes the repository through newInstance to the use case constructor.
 */
package com.dalvivo.usecases.user;

import com.dalvivo.pojo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLookBookUseCase_Factory implements Factory<GetLookBookUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public GetLookBookUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetLookBookUseCase get() {
    // A new use case is constructed per call, so callers must not expect the same instance twice
    // from this factory.
    return newInstance(userRepositoryProvider.get());
  }

  public static GetLookBookUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new GetLookBookUseCase_Factory(userRepositoryProvider);
  }

  /**
   * This needs no Provider, so it can build the use case from a repository the caller already
   * holds.
   */
  public static GetLookBookUseCase newInstance(UserRepository userRepository) {
    return new GetLookBookUseCase(userRepository);
  }
}

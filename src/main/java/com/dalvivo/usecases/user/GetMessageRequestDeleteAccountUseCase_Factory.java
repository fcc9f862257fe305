/*
 * Builds GetMessageRequestDeleteAccountUseCase instances for Dagger. A UserRepository Provider is
 * stored at construction. Each get resolves it and forwards the repository to newInstance, which
 * invokes the use case constructor.
 */
package com.dalvivo.usecases.user;

import com.dalvivo.pojo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMessageRequestDeleteAccountUseCase_Factory implements Factory<GetMessageRequestDeleteAccountUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public GetMessageRequestDeleteAccountUseCase_Factory(
      Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetMessageRequestDeleteAccountUseCase get() {
    // The repository is obtained at call time, and each call yields a new use case rather than a
    // shared one.
    return newInstance(userRepositoryProvider.get());
  }

  public static GetMessageRequestDeleteAccountUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    // The Provider is wrapped without being resolved, so building the factory performs no lookup.
    return new GetMessageRequestDeleteAccountUseCase_Factory(userRepositoryProvider);
  }

  public static GetMessageRequestDeleteAccountUseCase newInstance(UserRepository userRepository) {
    return new GetMessageRequestDeleteAccountUseCase(userRepository);
  }
}

/*
 * Creates GetLookBookOtherUserUseCase instances for Dagger. A UserRepository Provider is captured
 * at construction. Each get resolves it and calls newInstance, which passes the repository to the
 * use case constructor.
 */
package com.dalvivo.usecases.user;

import com.dalvivo.pojo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLookBookOtherUserUseCase_Factory implements Factory<GetLookBookOtherUserUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public GetLookBookOtherUserUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetLookBookOtherUserUseCase get() {
    // The repository Provider is resolved afresh on every call, and a new use case wraps the
    // result.
    return newInstance(userRepositoryProvider.get());
  }

  public static GetLookBookOtherUserUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    // This only wraps the Provider; nothing is resolved until get is called.
    return new GetLookBookOtherUserUseCase_Factory(userRepositoryProvider);
  }

  public static GetLookBookOtherUserUseCase newInstance(UserRepository userRepository) {
    return new GetLookBookOtherUserUseCase(userRepository);
  }
}

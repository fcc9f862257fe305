/*
 * Builds CreateLookBookUseCase instances for Dagger. The factory keeps a UserRepository Provider.
 * Its get resolves the Provider and hands the repository to newInstance, which calls the use case
 * constructor.
 */
package com.dalvivo.usecases.user;

import com.dalvivo.pojo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateLookBookUseCase_Factory implements Factory<CreateLookBookUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public CreateLookBookUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public CreateLookBookUseCase get() {
    // Nothing is cached here: each call resolves the Provider again and constructs a new use case.
    return newInstance(userRepositoryProvider.get());
  }

  public static CreateLookBookUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    // The Provider is only stored, not resolved, so creating the factory triggers no repository
    // lookup.
    return new CreateLookBookUseCase_Factory(userRepositoryProvider);
  }

  public static CreateLookBookUseCase newInstance(UserRepository userRepository) {
    return new CreateLookBookUseCase(userRepository);
  }
}

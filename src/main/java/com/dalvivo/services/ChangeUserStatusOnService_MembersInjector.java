/*
 * Gives a ChangeUserStatusOnService its ChangeUserStatusUseCase by assigning a field rather than
 * passing it through a constructor. injectMembers takes one value from the stored provider and
 * passes it to injectChangeUserStatusUseCase. That static setter can also be called directly by
 * code that already has the value.
 */
package com.dalvivo.services;

import com.dalvivo.notification.usecase.notification.ChangeUserStatusUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeUserStatusOnService_MembersInjector implements MembersInjector<ChangeUserStatusOnService> {
  private final Provider<ChangeUserStatusUseCase> changeUserStatusUseCaseProvider;

  public ChangeUserStatusOnService_MembersInjector(
      Provider<ChangeUserStatusUseCase> changeUserStatusUseCaseProvider) {
    this.changeUserStatusUseCaseProvider = changeUserStatusUseCaseProvider;
  }

  public static MembersInjector<ChangeUserStatusOnService> create(
      Provider<ChangeUserStatusUseCase> changeUserStatusUseCaseProvider) {
    return new ChangeUserStatusOnService_MembersInjector(changeUserStatusUseCaseProvider);
  }

  @Override
  public void injectMembers(ChangeUserStatusOnService instance) {
    // Resolves the provider on every injection, so injecting two services calls get twice.
    injectChangeUserStatusUseCase(instance, changeUserStatusUseCaseProvider.get());
  }

  public static void injectChangeUserStatusUseCase(ChangeUserStatusOnService instance,
      ChangeUserStatusUseCase changeUserStatusUseCase) {
    instance.changeUserStatusUseCase = changeUserStatusUseCase;
  }
}

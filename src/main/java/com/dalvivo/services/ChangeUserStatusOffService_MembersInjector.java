/*
 * Fills the changeUserStatusUseCase field of a ChangeUserStatusOffService after the service
 * already exists, as Dagger members injection. create wraps the provider, and injectMembers
 * resolves it and delegates to the static injectChangeUserStatusUseCase, which does the plain
 * field assignment.
 */
package com.dalvivo.services;

import com.dalvivo.notification.usecase.notification.ChangeUserStatusUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeUserStatusOffService_MembersInjector implements MembersInjector<ChangeUserStatusOffService> {
  private final Provider<ChangeUserStatusUseCase> changeUserStatusUseCaseProvider;

  public ChangeUserStatusOffService_MembersInjector(
      Provider<ChangeUserStatusUseCase> changeUserStatusUseCaseProvider) {
    this.changeUserStatusUseCaseProvider = changeUserStatusUseCaseProvider;
  }

  public static MembersInjector<ChangeUserStatusOffService> create(
      Provider<ChangeUserStatusUseCase> changeUserStatusUseCaseProvider) {
    return new ChangeUserStatusOffService_MembersInjector(changeUserStatusUseCaseProvider);
  }

  @Override
  public void injectMembers(ChangeUserStatusOffService instance) {
    injectChangeUserStatusUseCase(instance, changeUserStatusUseCaseProvider.get());
  }

  public static void injectChangeUserStatusUseCase(ChangeUserStatusOffService instance,
      ChangeUserStatusUseCase changeUserStatusUseCase) {
    // Writes the field directly from another class in the package, so the service's field cannot
    // be private; any value already set is overwritten.
    instance.changeUserStatusUseCase = changeUserStatusUseCase;
  }
}

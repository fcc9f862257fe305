/*
 * Sets the changeUserStatusUseCase field of a BackgroundService from a provider. injectMembers
 * calls get() and passes the result to the static injectChangeUserStatusUseCase, which can also be
 * called alone to assign the field directly.
 */
package com.dalvivo;

import com.dalvivo.notification.usecase.notification.ChangeUserStatusUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackgroundService_MembersInjector implements MembersInjector<BackgroundService> {
  private final Provider<ChangeUserStatusUseCase> changeUserStatusUseCaseProvider;

  public BackgroundService_MembersInjector(
      Provider<ChangeUserStatusUseCase> changeUserStatusUseCaseProvider) {
    this.changeUserStatusUseCaseProvider = changeUserStatusUseCaseProvider;
  }

  public static MembersInjector<BackgroundService> create(
      Provider<ChangeUserStatusUseCase> changeUserStatusUseCaseProvider) {
    return new BackgroundService_MembersInjector(changeUserStatusUseCaseProvider);
  }

  // get() is called on every injection, so the field receives whatever the provider returns at
  // that moment, null included.
  @Override
  public void injectMembers(BackgroundService instance) {
    injectChangeUserStatusUseCase(instance, changeUserStatusUseCaseProvider.get());
  }

  public static void injectChangeUserStatusUseCase(BackgroundService instance,
      ChangeUserStatusUseCase changeUserStatusUseCase) {
    instance.changeUserStatusUseCase = changeUserStatusUseCase;
  }
}

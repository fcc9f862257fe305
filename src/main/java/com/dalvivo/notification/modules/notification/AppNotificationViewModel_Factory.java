/*
 * Builds AppNotificationViewModel instances from a SavedStateHandle and a
 * GetNotificationUnreadNumberUseCase. get() draws one value from each provider and passes them to
 * newInstance, which calls the constructor; create only wraps the providers. Since nothing is
 * cached, each get() yields a distinct view model.
 */
package com.dalvivo.notification.modules.notification;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.notification.usecase.notification.GetNotificationUnreadNumberUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppNotificationViewModel_Factory implements Factory<AppNotificationViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetNotificationUnreadNumberUseCase> getNotificationUnreadNumberUseCaseProvider;

  public AppNotificationViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetNotificationUnreadNumberUseCase> getNotificationUnreadNumberUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getNotificationUnreadNumberUseCaseProvider = getNotificationUnreadNumberUseCaseProvider;
  }

  @Override
  public AppNotificationViewModel get() {
    // Argument order mirrors the constructor: the saved state first, then the use case.
    return newInstance(savedStateHandleProvider.get(), getNotificationUnreadNumberUseCaseProvider.get());
  }

  public static AppNotificationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetNotificationUnreadNumberUseCase> getNotificationUnreadNumberUseCaseProvider) {
    return new AppNotificationViewModel_Factory(savedStateHandleProvider, getNotificationUnreadNumberUseCaseProvider);
  }

  public static AppNotificationViewModel newInstance(SavedStateHandle savedStateHandle,
      GetNotificationUnreadNumberUseCase getNotificationUnreadNumberUseCase) {
    // Static so the same construction can be reached with ready-made arguments, bypassing the
    // providers entirely.
    return new AppNotificationViewModel(savedStateHandle, getNotificationUnreadNumberUseCase);
  }
}

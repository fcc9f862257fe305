/*
 * Builds a NotificationViewModel from five providers: a SavedStateHandle, AppPref, SystemUtils,
 * and use cases that get notifications and read a notification. get() reads each provider in
 * constructor order and hands the values to newInstance. newInstance calls the constructor, so
 * every get() yields a new ViewModel. create() only stores the providers, so nothing is resolved
 * until get() runs.
 */
package com.dalvivo.modules.notification;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.shared.AppPref;
import com.dalvivo.usecases.notification.GetNotificationsUseCase;
import com.dalvivo.usecases.notification.ReadNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  /**
   * The fields hold providers, not values, so each dependency is resolved only when a ViewModel is
   * built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<GetNotificationsUseCase> getNotificationsUseCaseProvider;

  private final Provider<ReadNotificationUseCase> readNotificationUseCaseProvider;

  public NotificationViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppPref> appPrefProvider, Provider<SystemUtils> systemUtilsProvider,
      Provider<GetNotificationsUseCase> getNotificationsUseCaseProvider,
      Provider<ReadNotificationUseCase> readNotificationUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appPrefProvider = appPrefProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.getNotificationsUseCaseProvider = getNotificationsUseCaseProvider;
    this.readNotificationUseCaseProvider = readNotificationUseCaseProvider;
  }

  @Override
  public NotificationViewModel get() {
    // The argument order matches the NotificationViewModel constructor. Each parameter has a
    // distinct type, so a reordering that does not match would fail to compile.
    return newInstance(savedStateHandleProvider.get(), appPrefProvider.get(), systemUtilsProvider.get(), getNotificationsUseCaseProvider.get(), readNotificationUseCaseProvider.get());
  }

  public static NotificationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<AppPref> appPrefProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<GetNotificationsUseCase> getNotificationsUseCaseProvider,
      Provider<ReadNotificationUseCase> readNotificationUseCaseProvider) {
    return new NotificationViewModel_Factory(savedStateHandleProvider, appPrefProvider, systemUtilsProvider, getNotificationsUseCaseProvider, readNotificationUseCaseProvider);
  }

  /**
   * Builds the ViewModel directly from dependencies that are already resolved, bypassing the
   * providers.
   */
  public static NotificationViewModel newInstance(SavedStateHandle savedStateHandle,
      AppPref appPref, SystemUtils systemUtils,
      GetNotificationsUseCase getNotificationsUseCase,
      ReadNotificationUseCase readNotificationUseCase) {
    return new NotificationViewModel(savedStateHandle, appPref, systemUtils, getNotificationsUseCase, readNotificationUseCase);
  }
}

/*
 * Builds NotificationViewModel from five dependencies: a SavedStateHandle, an ErrorUtils, a
 * GetNotificationsUseCase, a ReadNotificationUseCase and a MarkAllReadCommunityUseCase. get()
 * pulls one value from each provider in constructor order and forwards them to newInstance, which
 * calls the constructor directly. create is the static entry that wraps the providers; the factory
 * keeps them and caches nothing, so every get() returns a new view model with freshly resolved
 * dependencies.
 */
package com.dalvivo.notification.modules.notification.community;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.notification.usecase.notification.GetNotificationsUseCase;
import com.dalvivo.notification.usecase.notification.MarkAllReadCommunityUseCase;
import com.dalvivo.notification.usecase.notification.ReadNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  /**
   * The providers are held unresolved and asked for values only when get() runs, so building the
   * factory creates none of the dependencies.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetNotificationsUseCase> getNotificationsUseCaseProvider;

  private final Provider<ReadNotificationUseCase> readNotificationUseCaseProvider;

  private final Provider<MarkAllReadCommunityUseCase> markAllReadCommunityUseCaseProvider;

  public NotificationViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetNotificationsUseCase> getNotificationsUseCaseProvider,
      Provider<ReadNotificationUseCase> readNotificationUseCaseProvider,
      Provider<MarkAllReadCommunityUseCase> markAllReadCommunityUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getNotificationsUseCaseProvider = getNotificationsUseCaseProvider;
    this.readNotificationUseCaseProvider = readNotificationUseCaseProvider;
    this.markAllReadCommunityUseCaseProvider = markAllReadCommunityUseCaseProvider;
  }

  @Override
  public NotificationViewModel get() {
    // The order matches the NotificationViewModel constructor; since each argument has a different
    // type, a reordering would fail to compile rather than silently mix up values.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), getNotificationsUseCaseProvider.get(), readNotificationUseCaseProvider.get(), markAllReadCommunityUseCaseProvider.get());
  }

  public static NotificationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetNotificationsUseCase> getNotificationsUseCaseProvider,
      Provider<ReadNotificationUseCase> readNotificationUseCaseProvider,
      Provider<MarkAllReadCommunityUseCase> markAllReadCommunityUseCaseProvider) {
    return new NotificationViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, getNotificationsUseCaseProvider, readNotificationUseCaseProvider, markAllReadCommunityUseCaseProvider);
  }

  public static NotificationViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, GetNotificationsUseCase getNotificationsUseCase,
      ReadNotificationUseCase readNotificationUseCase,
      MarkAllReadCommunityUseCase markAllReadCommunityUseCase) {
    // Unlike the module-backed factories, newInstance makes no null checks, so a null argument
    // reaches the constructor unchanged.
    return new NotificationViewModel(savedStateHandle, errorUtils, getNotificationsUseCase, readNotificationUseCase, markAllReadCommunityUseCase);
  }
}

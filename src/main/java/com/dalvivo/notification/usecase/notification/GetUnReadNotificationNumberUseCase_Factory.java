/*
 * Creates GetUnReadNotificationNumberUseCase from a NotificationRepository provider. The provider
 * is stored at construction. Each get() fetches a repository and passes it to newInstance, which
 * is the only place this use case's constructor is called.
 */
package com.dalvivo.notification.usecase.notification;

import com.dalvivo.notification.pojo.repository.NotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetUnReadNotificationNumberUseCase_Factory implements Factory<GetUnReadNotificationNumberUseCase> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public GetUnReadNotificationNumberUseCase_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public GetUnReadNotificationNumberUseCase get() {
    // Every call constructs a fresh use case. A repository provider that throws ends the call
    // before any use case exists.
    return newInstance(notificationRepositoryProvider.get());
  }

  public static GetUnReadNotificationNumberUseCase_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new GetUnReadNotificationNumberUseCase_Factory(notificationRepositoryProvider);
  }

  public static GetUnReadNotificationNumberUseCase newInstance(
      NotificationRepository notificationRepository) {
    return new GetUnReadNotificationNumberUseCase(notificationRepository);
  }
}

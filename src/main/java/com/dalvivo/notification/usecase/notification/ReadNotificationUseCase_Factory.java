/*
 * Creates ReadNotificationUseCase from a NotificationRepository provider. The constructor and
 * create keep the provider. Each get() fetches a repository and passes it to newInstance, which
 * wraps the use case constructor.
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
public final class ReadNotificationUseCase_Factory implements Factory<ReadNotificationUseCase> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public ReadNotificationUseCase_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public ReadNotificationUseCase get() {
    // Every call returns a new use case, while the repository it wraps may be shared, depending on
    // the provider.
    return newInstance(notificationRepositoryProvider.get());
  }

  public static ReadNotificationUseCase_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new ReadNotificationUseCase_Factory(notificationRepositoryProvider);
  }

  public static ReadNotificationUseCase newInstance(
      NotificationRepository notificationRepository) {
    return new ReadNotificationUseCase(notificationRepository);
  }
}

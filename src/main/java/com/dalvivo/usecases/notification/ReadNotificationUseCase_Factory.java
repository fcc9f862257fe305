/*
 * Creates ReadNotificationUseCase objects for Dagger from a stored NotificationRepository
 * provider. Each get() fetches a repository from that provider and builds a new use case around it
 * through newInstance().
 */
package com.dalvivo.usecases.notification;

import com.dalvivo.pojo.repository.NotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadNotificationUseCase_Factory implements Factory<ReadNotificationUseCase> {
  /**
   * Set once in the constructor and read only in get(), where it is queried once for each use case
   * built.
   */
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public ReadNotificationUseCase_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public ReadNotificationUseCase get() {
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

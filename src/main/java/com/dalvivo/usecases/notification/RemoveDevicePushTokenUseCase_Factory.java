/*
 * Supplies RemoveDevicePushTokenUseCase objects to Dagger. The factory holds a
 * NotificationRepository provider, and each get() obtains a repository from it and constructs a
 * new use case through newInstance().
 */
package com.dalvivo.usecases.notification;

import com.dalvivo.pojo.repository.NotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveDevicePushTokenUseCase_Factory implements Factory<RemoveDevicePushTokenUseCase> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public RemoveDevicePushTokenUseCase_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public RemoveDevicePushTokenUseCase get() {
    return newInstance(notificationRepositoryProvider.get());
  }

  /**
   * Returns a new factory on each call, because every factory keeps its own provider; nothing is
   * cached here.
   */
  public static RemoveDevicePushTokenUseCase_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new RemoveDevicePushTokenUseCase_Factory(notificationRepositoryProvider);
  }

  public static RemoveDevicePushTokenUseCase newInstance(
      NotificationRepository notificationRepository) {
    return new RemoveDevicePushTokenUseCase(notificationRepository);
  }
}

/*
 * Produces GetUnReadNotificationNumberUseCase objects for Dagger. The factory keeps a
 * NotificationRepository provider, and get() pulls a repository from it on each call and passes it
 * to newInstance(), which builds a new use case each time.
 */
package com.dalvivo.usecases.notification;

import com.dalvivo.pojo.repository.NotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUnReadNotificationNumberUseCase_Factory implements Factory<GetUnReadNotificationNumberUseCase> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public GetUnReadNotificationNumberUseCase_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public GetUnReadNotificationNumberUseCase get() {
    return newInstance(notificationRepositoryProvider.get());
  }

  public static GetUnReadNotificationNumberUseCase_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new GetUnReadNotificationNumberUseCase_Factory(notificationRepositoryProvider);
  }

  /**
   * Static so that code already holding a repository can build the use case directly, with no
   * factory or provider involved; the repository is passed through without any check.
   */
  public static GetUnReadNotificationNumberUseCase newInstance(
      NotificationRepository notificationRepository) {
    return new GetUnReadNotificationNumberUseCase(notificationRepository);
  }
}

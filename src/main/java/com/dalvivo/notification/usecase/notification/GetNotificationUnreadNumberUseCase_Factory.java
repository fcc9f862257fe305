/*
 * Creates GetNotificationUnreadNumberUseCase from a NotificationRepository provider. Construction
 * of the factory stores only the provider. Each get() obtains a repository and forwards it to
 * newInstance, which wraps the use case constructor and can be called directly with an existing
 * repository.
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
public final class GetNotificationUnreadNumberUseCase_Factory implements Factory<GetNotificationUnreadNumberUseCase> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public GetNotificationUnreadNumberUseCase_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public GetNotificationUnreadNumberUseCase get() {
    // A new use case object per call; repository sharing across calls depends on how the provider
    // is bound.
    return newInstance(notificationRepositoryProvider.get());
  }

  public static GetNotificationUnreadNumberUseCase_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new GetNotificationUnreadNumberUseCase_Factory(notificationRepositoryProvider);
  }

  public static GetNotificationUnreadNumberUseCase newInstance(
      NotificationRepository notificationRepository) {
    return new GetNotificationUnreadNumberUseCase(notificationRepository);
  }
}

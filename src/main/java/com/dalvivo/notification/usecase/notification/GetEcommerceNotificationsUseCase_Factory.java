/*
 * Creates GetEcommerceNotificationsUseCase from a NotificationRepository provider. The repository
 * is not fetched when the factory is built, only when get() runs. get() then hands the repository
 * to newInstance, which is the single place the use case is constructed.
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
public final class GetEcommerceNotificationsUseCase_Factory implements Factory<GetEcommerceNotificationsUseCase> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public GetEcommerceNotificationsUseCase_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public GetEcommerceNotificationsUseCase get() {
    // Each call yields a distinct use case. The repository behind it is whatever the provider
    // returns at that moment, possibly one shared instance.
    return newInstance(notificationRepositoryProvider.get());
  }

  public static GetEcommerceNotificationsUseCase_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new GetEcommerceNotificationsUseCase_Factory(notificationRepositoryProvider);
  }

  public static GetEcommerceNotificationsUseCase newInstance(
      NotificationRepository notificationRepository) {
    return new GetEcommerceNotificationsUseCase(notificationRepository);
  }
}

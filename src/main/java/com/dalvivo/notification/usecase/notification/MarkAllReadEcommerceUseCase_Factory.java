/*
 * Creates MarkAllReadEcommerceUseCase from a NotificationRepository provider. Storing the provider
 * defers fetching the repository until get(). get() passes the repository to newInstance, the
 * single call site of the use case constructor.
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
public final class MarkAllReadEcommerceUseCase_Factory implements Factory<MarkAllReadEcommerceUseCase> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public MarkAllReadEcommerceUseCase_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public MarkAllReadEcommerceUseCase get() {
    // Each call builds a separate use case. The repository passed in comes from the provider at
    // call time and may be one shared instance.
    return newInstance(notificationRepositoryProvider.get());
  }

  public static MarkAllReadEcommerceUseCase_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new MarkAllReadEcommerceUseCase_Factory(notificationRepositoryProvider);
  }

  public static MarkAllReadEcommerceUseCase newInstance(
      NotificationRepository notificationRepository) {
    return new MarkAllReadEcommerceUseCase(notificationRepository);
  }
}

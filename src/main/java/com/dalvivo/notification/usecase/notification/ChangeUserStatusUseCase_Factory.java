/*
 * Creates ChangeUserStatusUseCase from a NotificationRepository provider. The constructor and
 * create only store that provider. Each get() pulls a repository and passes it to newInstance, the
 * one call site of the use case constructor.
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
public final class ChangeUserStatusUseCase_Factory implements Factory<ChangeUserStatusUseCase> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public ChangeUserStatusUseCase_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public ChangeUserStatusUseCase get() {
    // A new use case is built on every call, but it may share its repository with others if the
    // provider returns the same instance.
    return newInstance(notificationRepositoryProvider.get());
  }

  public static ChangeUserStatusUseCase_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new ChangeUserStatusUseCase_Factory(notificationRepositoryProvider);
  }

  public static ChangeUserStatusUseCase newInstance(
      NotificationRepository notificationRepository) {
    return new ChangeUserStatusUseCase(notificationRepository);
  }
}

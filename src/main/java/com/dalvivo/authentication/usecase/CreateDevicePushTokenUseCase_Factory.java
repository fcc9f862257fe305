/*
 * Produces CreateDevicePushTokenUseCase objects for Dagger, each wired to a
 * NotificationRepository. The factory keeps the repository provider, and each get() reads it once
 * and passes the result to newInstance. Every call therefore yields a separate use case object,
 * even if the repository itself is shared. The static create and newInstance let callers build
 * either a factory or a use case directly.
 */
package com.dalvivo.authentication.usecase;

import com.dalvivo.authentication.pojo.repository.NotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateDevicePushTokenUseCase_Factory implements Factory<CreateDevicePushTokenUseCase> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public CreateDevicePushTokenUseCase_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public CreateDevicePushTokenUseCase get() {
    return newInstance(notificationRepositoryProvider.get());
  }

  public static CreateDevicePushTokenUseCase_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new CreateDevicePushTokenUseCase_Factory(notificationRepositoryProvider);
  }

  public static CreateDevicePushTokenUseCase newInstance(
      NotificationRepository notificationRepository) {
    return new CreateDevicePushTokenUseCase(notificationRepository);
  }
}

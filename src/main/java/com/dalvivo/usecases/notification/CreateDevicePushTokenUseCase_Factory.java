/*
 * Builds CreateDevicePushTokenUseCase objects for Dagger from a NotificationRepository provider.
 * The constructor or create() stores the provider, and each get() asks it for a repository and
 * hands that to newInstance(), so every call yields a new use case.
 */
package com.dalvivo.usecases.notification;

import com.dalvivo.pojo.repository.NotificationRepository;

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
    // The provider is asked on every call rather than once at construction, so whether use cases
    // share a repository depends on how that provider is bound.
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

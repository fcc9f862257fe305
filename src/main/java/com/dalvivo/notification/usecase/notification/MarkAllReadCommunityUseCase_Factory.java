/*
 * Creates MarkAllReadCommunityUseCase from a NotificationRepository provider. The factory holds
 * only that provider. get() asks it for a repository and hands it to newInstance, which is also
 * usable when a repository is already available.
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
public final class MarkAllReadCommunityUseCase_Factory implements Factory<MarkAllReadCommunityUseCase> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public MarkAllReadCommunityUseCase_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public MarkAllReadCommunityUseCase get() {
    // A new use case on each call; whether repositories are shared across calls is decided by the
    // provider, not here.
    return newInstance(notificationRepositoryProvider.get());
  }

  public static MarkAllReadCommunityUseCase_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new MarkAllReadCommunityUseCase_Factory(notificationRepositoryProvider);
  }

  public static MarkAllReadCommunityUseCase newInstance(
      NotificationRepository notificationRepository) {
    return new MarkAllReadCommunityUseCase(notificationRepository);
  }
}

/*
 * Turns a Retrofit into a CommunityNotificationService through
 * NotificationServiceModule.INSTANCE.provideCommunityService. Which Retrofit arrives depends
 * entirely on the provider passed to create or the constructor.
 */
package com.dalvivo.notification.di;

import com.dalvivo.notification.pojo.service.CommunityNotificationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NotificationServiceModule_ProvideCommunityServiceFactory implements Factory<CommunityNotificationService> {
  private final Provider<Retrofit> retrofitProvider;

  public NotificationServiceModule_ProvideCommunityServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommunityNotificationService get() {
    // The Retrofit is fetched and the module asked for a service on every call; nothing is cached
    // in this factory.
    return provideCommunityService(retrofitProvider.get());
  }

  public static NotificationServiceModule_ProvideCommunityServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NotificationServiceModule_ProvideCommunityServiceFactory(retrofitProvider);
  }

  public static CommunityNotificationService provideCommunityService(Retrofit retrofit) {
    // Rejects a null service from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NotificationServiceModule.INSTANCE.provideCommunityService(retrofit));
  }
}

/*
 * Creates NotificationRepository from a community notification service and an ecommerce
 * notification service, each reached through a provider. The constructor and create only keep the
 * two providers. get() fetches one service from each and passes both to newInstance, which is the
 * only place the repository constructor is called.
 */
package com.dalvivo.notification.pojo.repository;

import com.dalvivo.notification.pojo.service.CommunityNotificationService;
import com.dalvivo.notification.pojo.service.EcommerceNotificationService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationRepository_Factory implements Factory<NotificationRepository> {
  private final Provider<CommunityNotificationService> communityNotificationServiceProvider;

  private final Provider<EcommerceNotificationService> ecommerceNotificationServiceProvider;

  public NotificationRepository_Factory(
      Provider<CommunityNotificationService> communityNotificationServiceProvider,
      Provider<EcommerceNotificationService> ecommerceNotificationServiceProvider) {
    this.communityNotificationServiceProvider = communityNotificationServiceProvider;
    this.ecommerceNotificationServiceProvider = ecommerceNotificationServiceProvider;
  }

  @Override
  public NotificationRepository get() {
    // Both services are requested on every call and a new repository is built each time. Whether
    // repositories share service instances depends on how the providers are bound.
    return newInstance(communityNotificationServiceProvider.get(), ecommerceNotificationServiceProvider.get());
  }

  public static NotificationRepository_Factory create(
      Provider<CommunityNotificationService> communityNotificationServiceProvider,
      Provider<EcommerceNotificationService> ecommerceNotificationServiceProvider) {
    // Same argument order as the constructor, community first and ecommerce second.
    return new NotificationRepository_Factory(communityNotificationServiceProvider, ecommerceNotificationServiceProvider);
  }

  public static NotificationRepository newInstance(
      CommunityNotificationService communityNotificationService,
      EcommerceNotificationService ecommerceNotificationService) {
    // The order must match the repository constructor. The two service types differ, so swapping
    // them does not compile.
    return new NotificationRepository(communityNotificationService, ecommerceNotificationService);
  }
}

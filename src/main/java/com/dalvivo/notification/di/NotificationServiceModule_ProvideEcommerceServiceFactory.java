/*
 * Turns a Retrofit into an EcommerceNotificationService through
 * NotificationServiceModule.INSTANCE.provideEcommerceService. The Retrofit used is whatever the
 * provider given to create or the constructor returns.
 */
package com.dalvivo.notification.di;

import com.dalvivo.notification.pojo.service.EcommerceNotificationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NotificationServiceModule_ProvideEcommerceServiceFactory implements Factory<EcommerceNotificationService> {
  private final Provider<Retrofit> retrofitProvider;

  public NotificationServiceModule_ProvideEcommerceServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EcommerceNotificationService get() {
    // Each call resolves the Retrofit again and asks the module for a new service; no instance is
    // stored here.
    return provideEcommerceService(retrofitProvider.get());
  }

  public static NotificationServiceModule_ProvideEcommerceServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NotificationServiceModule_ProvideEcommerceServiceFactory(retrofitProvider);
  }

  public static EcommerceNotificationService provideEcommerceService(Retrofit retrofit) {
    // A null service from the module raises a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(NotificationServiceModule.INSTANCE.provideEcommerceService(retrofit));
  }
}

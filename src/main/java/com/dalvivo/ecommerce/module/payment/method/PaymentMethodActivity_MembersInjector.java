/*
 * Fills the injected fields of a PaymentMethodActivity from two providers. create() wraps the
 * providers, and injectMembers() pulls one AppPref and one TrackingManager and assigns them.
 */
package com.dalvivo.ecommerce.module.payment.method;

import com.dalvivo.shared.AppPref;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentMethodActivity_MembersInjector implements MembersInjector<PaymentMethodActivity> {
  private final Provider<AppPref> appPrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public PaymentMethodActivity_MembersInjector(Provider<AppPref> appPrefProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.appPrefProvider = appPrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<PaymentMethodActivity> create(Provider<AppPref> appPrefProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new PaymentMethodActivity_MembersInjector(appPrefProvider, trackingManagerProvider);
  }

  // Asks each provider once per call and sets appPref before trackingManager, so every injection
  // gets whatever instances the providers hand out at that moment.
  @Override
  public void injectMembers(PaymentMethodActivity instance) {
    injectAppPref(instance, appPrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  // Static so callers can set the field without an injector instance; it writes the field
  // directly, which needs appPref to be visible within this package.
  public static void injectAppPref(PaymentMethodActivity instance, AppPref appPref) {
    instance.appPref = appPref;
  }

  public static void injectTrackingManager(PaymentMethodActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}

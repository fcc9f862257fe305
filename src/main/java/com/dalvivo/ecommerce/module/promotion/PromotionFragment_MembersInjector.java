/*
 * Fills a PromotionFragment's dependency fields for Dagger. The injector holds one provider per
 * dependency, and injectMembers asks each provider for a value when it runs and writes that value
 * into the fragment. The user preference is set through the base fragment's injector, and the
 * tracking manager is then set directly on the fragment.
 */
package com.dalvivo.ecommerce.module.promotion;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromotionFragment_MembersInjector implements MembersInjector<PromotionFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public PromotionFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<PromotionFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<TrackingManager> trackingManagerProvider) {
    return new PromotionFragment_MembersInjector(baseUserPrefProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(PromotionFragment instance) {
    // The UserPref field is handled by BaseEcommerceFragment_MembersInjector's static method, so
    // the base fragment's own injection logic is reused here.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  /**
   * This method is static, so it can be called without an injector instance. It assigns the field
   * directly, which means trackingManager must not be private.
   */
  public static void injectTrackingManager(PromotionFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}

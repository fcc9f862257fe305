/*
 * Fills a CollectionBannerDetailFragment's injected fields from four providers, one per field.
 * injectMembers first passes the base UserPref to BaseEcommerceFragment_MembersInjector so the
 * superclass field is set. It then sets the fragment's own userPref, trackingManager and
 * paymentManger through this class's static inject methods. Those static setters can also be
 * called directly, without building an injector object.
 */
package com.dalvivo.modules.main.profile.banner.collection;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.shared.PaymentManager;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionBannerDetailFragment_MembersInjector implements MembersInjector<CollectionBannerDetailFragment> {
  /**
   * Supplies the UserPref for the base-class field, while userPrefProvider supplies this
   * fragment's own field. Each is read through its own get() call.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<PaymentManager> paymentMangerProvider;

  public CollectionBannerDetailFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<PaymentManager> paymentMangerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.paymentMangerProvider = paymentMangerProvider;
  }

  public static MembersInjector<CollectionBannerDetailFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<PaymentManager> paymentMangerProvider) {
    return new CollectionBannerDetailFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, trackingManagerProvider, paymentMangerProvider);
  }

  @Override
  public void injectMembers(CollectionBannerDetailFragment instance) {
    // The base-class field is set before the subclass fields. Each provider is asked once per
    // call, so an unscoped binding yields a fresh object on every injection.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectPaymentManger(instance, paymentMangerProvider.get());
  }

  /**
   * Writes the field directly, so the field cannot be private. The argument is stored exactly as
   * passed.
   */
  public static void injectUserPref(CollectionBannerDetailFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectTrackingManager(CollectionBannerDetailFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectPaymentManger(CollectionBannerDetailFragment instance,
      PaymentManager paymentManger) {
    instance.paymentManger = paymentManger;
  }
}

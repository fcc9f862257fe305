/*
 * Fills four fields of a ProductHomeSuggestCollectionFragment from providers stored at
 * construction: a UserPref declared in its base fragment class, the fragment's own userPref, a
 * TrackingManager and a PaymentManager. injectMembers asks each provider for its value at
 * injection time. It writes the base-class field first and then the subclass fields. Each static
 * inject method writes exactly one field and can also be called on its own.
 */
package com.dalvivo.ecommerce.module.home.seenowbuynow;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.shared.PaymentManager;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductHomeSuggestCollectionFragment_MembersInjector implements MembersInjector<ProductHomeSuggestCollectionFragment> {
  /**
   * Feeds the UserPref field declared by the base fragment class. It is kept apart from
   * userPrefProvider because the two fields are separate targets, even though both have the same
   * type.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<PaymentManager> paymentMangerProvider;

  public ProductHomeSuggestCollectionFragment_MembersInjector(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<PaymentManager> paymentMangerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.paymentMangerProvider = paymentMangerProvider;
  }

  public static MembersInjector<ProductHomeSuggestCollectionFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<PaymentManager> paymentMangerProvider) {
    return new ProductHomeSuggestCollectionFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, trackingManagerProvider, paymentMangerProvider);
  }

  @Override
  public void injectMembers(ProductHomeSuggestCollectionFragment instance) {
    // Base-class injection runs before the subclass fields are written. No provider is queried
    // until this point, so values come from the providers' state at injection time, not at
    // construction time.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectPaymentManger(instance, paymentMangerProvider.get());
  }

  public static void injectUserPref(ProductHomeSuggestCollectionFragment instance,
      UserPref userPref) {
    // Assigns the field directly, so that field in the fragment must be visible from this class
    // and cannot be private.
    instance.userPref = userPref;
  }

  public static void injectTrackingManager(ProductHomeSuggestCollectionFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectPaymentManger(ProductHomeSuggestCollectionFragment instance,
      PaymentManager paymentManger) {
    instance.paymentManger = paymentManger;
  }
}

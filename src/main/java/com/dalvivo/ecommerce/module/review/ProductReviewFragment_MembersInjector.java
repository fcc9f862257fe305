/*
 * Fills four injectable fields of a ProductReviewFragment. injectMembers takes one value from each
 * provider and writes them in turn. The base-class user preference goes through
 * BaseEcommerceFragment_MembersInjector. userPref, appLanguagePref and trackingManager then go
 * through this class's static setters.
 */
package com.dalvivo.ecommerce.module.review;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductReviewFragment_MembersInjector implements MembersInjector<ProductReviewFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  // This is a second UserPref provider, separate from baseUserPrefProvider. The two fields are
  // filled by separate get() calls, so they hold the same object only if the provider binding
  // makes it so.
  private final Provider<UserPref> userPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public ProductReviewFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<LanguagePref> appLanguagePrefProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<ProductReviewFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new ProductReviewFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, appLanguagePrefProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(ProductReviewFragment instance) {
    // The base-class field is set first, then the subclass fields. Every value is fetched again
    // from its provider on each injection.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  // Static setters let a component write single fields directly. Each one assigns what it is
  // given, with no null check.
  public static void injectUserPref(ProductReviewFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectAppLanguagePref(ProductReviewFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }

  public static void injectTrackingManager(ProductReviewFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}

/*
 * Fills a ProductCategoryDetailFragment's fields from three providers. injectMembers sets the
 * base-class UserPref through BaseEcommerceFragment_MembersInjector, then the fragment's own
 * userPref, then trackingManager. The static inject methods write the fields directly, so callers
 * that already hold the values can set them without going through providers.
 */
package com.dalvivo.ecommerce.module.home.systemcategory.detail;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductCategoryDetailFragment_MembersInjector implements MembersInjector<ProductCategoryDetailFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  /**
   * Source of the TrackingManager; only the third step of injectMembers reads it.
   */
  private final Provider<TrackingManager> trackingManagerProvider;

  public ProductCategoryDetailFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<TrackingManager> trackingManagerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<ProductCategoryDetailFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new ProductCategoryDetailFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(ProductCategoryDetailFragment instance) {
    // Order is base class first, then subclass fields in declaration order; each provider is
    // queried once per call, so a provider that creates new objects yields fresh ones per
    // injection.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  public static void injectUserPref(ProductCategoryDetailFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  /**
   * Plain field assignment, so trackingManager must be visible from this package and a null
   * argument is stored as-is.
   */
  public static void injectTrackingManager(ProductCategoryDetailFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}

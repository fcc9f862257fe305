/*
 * Fills a ProductDetailInfoFragment's injected fields from four Providers captured at
 * construction. injectMembers takes one value from each provider per call and writes them in a
 * fixed order: first the base-class UserPref through BaseEcommerceFragment_MembersInjector, then
 * appPref, userPref and trackingManager. The static inject methods each set one field, so other
 * code can set a single dependency without building an injector.
 */
package com.dalvivo.ecommerce.module.product.detailv2.info;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.shared.AppPref;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailInfoFragment_MembersInjector implements MembersInjector<ProductDetailInfoFragment> {
  /**
   * Feeds the UserPref field declared on the base fragment. It is kept apart from
   * userPrefProvider, so the base and subclass fields may hold different objects if the two
   * providers differ.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public ProductDetailInfoFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.appPrefProvider = appPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<ProductDetailInfoFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<AppPref> appPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<TrackingManager> trackingManagerProvider) {
    return new ProductDetailInfoFragment_MembersInjector(baseUserPrefProvider, appPrefProvider, userPrefProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(ProductDetailInfoFragment instance) {
    // The base-class field is set first, by the same shared method the rating fragment's injector
    // calls. Each get may return a new object unless its provider is scoped.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectAppPref(instance, appPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  public static void injectAppPref(ProductDetailInfoFragment instance, AppPref appPref) {
    instance.appPref = appPref;
  }

  public static void injectUserPref(ProductDetailInfoFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectTrackingManager(ProductDetailInfoFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}

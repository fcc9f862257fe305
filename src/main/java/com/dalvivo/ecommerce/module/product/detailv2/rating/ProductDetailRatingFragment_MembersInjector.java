/*
 * Populates a ProductDetailRatingFragment's injected fields from three Providers captured at
 * construction. injectMembers reads each provider once per call and sets the base-class UserPref
 * through BaseEcommerceFragment_MembersInjector before appPref and userPref. The static setters
 * each write one field.
 */
package com.dalvivo.ecommerce.module.product.detailv2.rating;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.shared.AppPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailRatingFragment_MembersInjector implements MembersInjector<ProductDetailRatingFragment> {
  /**
   * Source for the UserPref field on the base fragment, separate from userPrefProvider, which
   * fills this class's own userPref.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public ProductDetailRatingFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.appPrefProvider = appPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<ProductDetailRatingFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<AppPref> appPrefProvider,
      Provider<UserPref> userPrefProvider) {
    return new ProductDetailRatingFragment_MembersInjector(baseUserPrefProvider, appPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(ProductDetailRatingFragment instance) {
    // Delegating to the base injector means the field declared on BaseEcommerceFragment is set by
    // the same method the info fragment's injector uses.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectAppPref(instance, appPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectAppPref(ProductDetailRatingFragment instance, AppPref appPref) {
    instance.appPref = appPref;
  }

  public static void injectUserPref(ProductDetailRatingFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}

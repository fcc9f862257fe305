/*
 * Fills the two UserPref fields of a ProductByCategoryFragment. The field declared in
 * BaseEcommerceFragment is set through that class's injector, then the fragment's own userPref
 * field is set. Two separate providers are held, one per field, even though both supply UserPref.
 */
package com.dalvivo.ecommerce.module.shop.category.products;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductByCategoryFragment_MembersInjector implements MembersInjector<ProductByCategoryFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public ProductByCategoryFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<ProductByCategoryFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    return new ProductByCategoryFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(ProductByCategoryFragment instance) {
    // The base-class field is set before the subclass field, following superclass-to-subclass
    // order.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  /**
   * Assigns the field directly, so userPref must stay accessible from this package and must not be
   * private.
   */
  public static void injectUserPref(ProductByCategoryFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}

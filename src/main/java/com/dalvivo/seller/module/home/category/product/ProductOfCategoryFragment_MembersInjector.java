/*
 * Sets a ProductOfCategoryFragment's userPref field from a Provider<UserPref>. The provider is
 * stored when the injector is built, and a value is taken from it only when injectMembers runs.
 */
package com.dalvivo.seller.module.home.category.product;

import com.dalvivo.authentication.prefs.UserPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductOfCategoryFragment_MembersInjector implements MembersInjector<ProductOfCategoryFragment> {
  private final Provider<UserPref> userPrefProvider;

  public ProductOfCategoryFragment_MembersInjector(Provider<UserPref> userPrefProvider) {
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<ProductOfCategoryFragment> create(
      Provider<UserPref> userPrefProvider) {
    return new ProductOfCategoryFragment_MembersInjector(userPrefProvider);
  }

  @Override
  public void injectMembers(ProductOfCategoryFragment instance) {
    // The value is fetched at injection time, not construction, so each fragment gets whatever
    // instance the UserPref binding supplies right then.
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectUserPref(ProductOfCategoryFragment instance, UserPref userPref) {
    // This is a plain field assignment, so userPref must stay non-private and visible in this
    // package, or this line no longer compiles.
    instance.userPref = userPref;
  }
}

/*
 * Sets a ProductsDialogFragment's userPref field from its provider when injectMembers runs. The
 * static injectUserPref performs the same assignment with a value that has already been resolved.
 */
package com.dalvivo.ecommerce.module.live_stream.product;

import com.dalvivo.authentication.prefs.UserPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductsDialogFragment_MembersInjector implements MembersInjector<ProductsDialogFragment> {
  private final Provider<UserPref> userPrefProvider;

  public ProductsDialogFragment_MembersInjector(Provider<UserPref> userPrefProvider) {
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<ProductsDialogFragment> create(
      Provider<UserPref> userPrefProvider) {
    return new ProductsDialogFragment_MembersInjector(userPrefProvider);
  }

  @Override
  public void injectMembers(ProductsDialogFragment instance) {
    injectUserPref(instance, userPrefProvider.get());
  }

  /**
   * Writes the field directly, so userPref must not be private, and each injection overwrites it.
   */
  public static void injectUserPref(ProductsDialogFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}

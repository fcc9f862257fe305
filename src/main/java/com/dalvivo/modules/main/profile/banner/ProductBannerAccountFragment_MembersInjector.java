/*
 * Fills both UserPref fields of a ProductBannerAccountFragment from two separate providers.
 * injectMembers first sets the inherited field through BaseEcommerceFragment_MembersInjector, then
 * sets the fragment's own userPref field. Each provider is asked once per call, so the two fields
 * may hold the same instance or different ones, depending on what the providers return.
 */
package com.dalvivo.modules.main.profile.banner;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductBannerAccountFragment_MembersInjector implements MembersInjector<ProductBannerAccountFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public ProductBannerAccountFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<ProductBannerAccountFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    return new ProductBannerAccountFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(ProductBannerAccountFragment instance) {
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  /**
   * Writes the package-visible field directly with no null check, and being static it can be used
   * without an injector instance.
   */
  public static void injectUserPref(ProductBannerAccountFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}

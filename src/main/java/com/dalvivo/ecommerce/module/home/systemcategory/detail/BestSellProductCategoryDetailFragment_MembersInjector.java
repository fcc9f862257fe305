/*
 * Fills a BestSellProductCategoryDetailFragment's injectable fields from two UserPref providers.
 * injectMembers first sets the field declared in the base fragment class through
 * BaseEcommerceFragment_MembersInjector, then sets the fragment's own userPref field. Because the
 * two providers are held separately, the two fields are resolved independently on each injection.
 */
package com.dalvivo.ecommerce.module.home.systemcategory.detail;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BestSellProductCategoryDetailFragment_MembersInjector implements MembersInjector<BestSellProductCategoryDetailFragment> {
  /**
   * Supplies the field declared in the base fragment class, not the subclass's own userPref.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public BestSellProductCategoryDetailFragment_MembersInjector(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<BestSellProductCategoryDetailFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    return new BestSellProductCategoryDetailFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(BestSellProductCategoryDetailFragment instance) {
    // The base-class field is set before the subclass field, and each provider's get() runs
    // exactly once per injectMembers call.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  /**
   * Static so it can be called without an injector instance; it assigns the field directly, so
   * userPref must not be private in the fragment.
   */
  public static void injectUserPref(BestSellProductCategoryDetailFragment instance,
      UserPref userPref) {
    instance.userPref = userPref;
  }
}

/*
 * Fills the two UserPref fields of a SearchShopsResultFragment from two separate providers. The
 * field declared on the base ecommerce fragment is set first, then the fragment's own userPref
 * field. Each injectMembers call asks both providers again. Whether the two fields end up holding
 * the same UserPref object therefore depends on how those providers are scoped, not on this class.
 */
package com.dalvivo.ecommerce.module.search.categoryshop.shoplist;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchShopsResultFragment_MembersInjector implements
    MembersInjector<SearchShopsResultFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public SearchShopsResultFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  /**
   * Only stores the two providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<SearchShopsResultFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    return new SearchShopsResultFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(SearchShopsResultFragment instance) {
    // Delegates to the base fragment's injector so the superclass field is set by the same code
    // that sets it for every other subclass.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  /**
   * A static setter lets other injectors write this field without holding a provider; it assigns
   * directly, so the field cannot be private.
   */
  public static void injectUserPref(SearchShopsResultFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}

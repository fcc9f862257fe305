/*
 * Fills a SearchProductFragment's two UserPref fields from two providers. The inherited field is
 * set through BaseEcommerceFragment's injector before the fragment's own field is set.
 */
package com.dalvivo.ecommerce.module.search;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchProductFragment_MembersInjector implements MembersInjector<SearchProductFragment> {
  // Both providers have the same type. Only argument position in the constructor and in create
  // decides which one feeds the base-class field, so swapping them still compiles.
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public SearchProductFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<SearchProductFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    return new SearchProductFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(SearchProductFragment instance) {
    // Each call asks both providers anew. Whether the two fields end up holding one shared
    // UserPref depends on how those providers are scoped.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  // Static, so the field can be set without a provider. It writes the field directly, so userPref
  // must stay visible to this package.
  public static void injectUserPref(SearchProductFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}

/*
 * Fills the userPref field of an existing SearchProductFragment. Each injectMembers call asks the
 * stored provider for a value and writes it through injectUserPref.
 */
package com.dalvivo.seller.module.product.search;

import com.dalvivo.authentication.prefs.UserPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchProductFragment_MembersInjector implements MembersInjector<SearchProductFragment> {
  private final Provider<UserPref> userPrefProvider;

  public SearchProductFragment_MembersInjector(Provider<UserPref> userPrefProvider) {
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<SearchProductFragment> create(Provider<UserPref> userPrefProvider) {
    return new SearchProductFragment_MembersInjector(userPrefProvider);
  }

  @Override
  public void injectMembers(SearchProductFragment instance) {
    injectUserPref(instance, userPrefProvider.get());
  }

  /**
   * Direct field assignment that overwrites any earlier value; the field must be non-private and
   * visible in this package.
   */
  public static void injectUserPref(SearchProductFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}

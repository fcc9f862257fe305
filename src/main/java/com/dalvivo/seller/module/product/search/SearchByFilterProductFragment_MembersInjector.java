/*
 * Fills the userPref field of an existing SearchByFilterProductFragment. injectMembers asks the
 * stored provider for a value each time it runs and writes it through injectUserPref.
 */
package com.dalvivo.seller.module.product.search;

import com.dalvivo.authentication.prefs.UserPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchByFilterProductFragment_MembersInjector implements MembersInjector<SearchByFilterProductFragment> {
  private final Provider<UserPref> userPrefProvider;

  public SearchByFilterProductFragment_MembersInjector(Provider<UserPref> userPrefProvider) {
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<SearchByFilterProductFragment> create(
      Provider<UserPref> userPrefProvider) {
    return new SearchByFilterProductFragment_MembersInjector(userPrefProvider);
  }

  @Override
  public void injectMembers(SearchByFilterProductFragment instance) {
    injectUserPref(instance, userPrefProvider.get());
  }

  /**
   * Assigns the field directly, replacing any earlier value, so the fragment's userPref field must
   * be visible from this package.
   */
  public static void injectUserPref(SearchByFilterProductFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}

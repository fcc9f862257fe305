/*
 * Fills the two UserPref fields of InternationalProductByCategoryFragment. injectMembers first
 * writes the base class field through BaseEcommerceFragment_MembersInjector, then the fragment's
 * own userPref through injectUserPref, taking one value from each provider per call.
 */
package com.dalvivo.ecommerce.module.home.globalcategory;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InternationalProductByCategoryFragment_MembersInjector implements MembersInjector<InternationalProductByCategoryFragment> {
  /**
   * Both providers have the same type, so the compiler cannot check their order in the constructor
   * or in create. A swap would cross the two fields silently.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public InternationalProductByCategoryFragment_MembersInjector(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<InternationalProductByCategoryFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    return new InternationalProductByCategoryFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(InternationalProductByCategoryFragment instance) {
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectUserPref(InternationalProductByCategoryFragment instance,
      UserPref userPref) {
    instance.userPref = userPref;
  }
}

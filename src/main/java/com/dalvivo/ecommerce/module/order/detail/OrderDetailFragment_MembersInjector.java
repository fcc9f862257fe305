/*
 * Fills the two injectable fields of an OrderDetailFragment. injectMembers first hands the user
 * preference to the base fragment's injector, then sets this class's own language preference field
 * through the static helper. Both values are read from their providers on every call.
 */
package com.dalvivo.ecommerce.module.order.detail;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailFragment_MembersInjector implements MembersInjector<OrderDetailFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  public OrderDetailFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<OrderDetailFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<LanguagePref> appLanguagePrefProvider) {
    return new OrderDetailFragment_MembersInjector(baseUserPrefProvider, appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(OrderDetailFragment instance) {
    // The user preference field belongs to the base ecommerce fragment, so that class's injector
    // sets it rather than this one.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  public static void injectAppLanguagePref(OrderDetailFragment instance,
      LanguagePref appLanguagePref) {
    // Writes the field directly, which requires the field to be visible within this package.
    instance.appLanguagePref = appLanguagePref;
  }
}

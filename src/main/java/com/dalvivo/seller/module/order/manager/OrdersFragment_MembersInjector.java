/*
 * Fills the userPref and appLanguagePref fields of an OrdersFragment from two providers.
 * injectMembers resolves each provider once per call and hands the value to a static setter, which
 * writes the field directly. Those fields must therefore be non-private, and they stay unset until
 * injection runs.
 */
package com.dalvivo.seller.module.order.manager;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersFragment_MembersInjector implements MembersInjector<OrdersFragment> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  public OrdersFragment_MembersInjector(Provider<UserPref> userPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider) {
    this.userPrefProvider = userPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<OrdersFragment> create(Provider<UserPref> userPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider) {
    return new OrdersFragment_MembersInjector(userPrefProvider, appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(OrdersFragment instance) {
    // The user preference is assigned first, then the language preference. Each call pulls fresh
    // values from both providers.
    injectUserPref(instance, userPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  public static void injectUserPref(OrdersFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectAppLanguagePref(OrdersFragment instance, LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }
}

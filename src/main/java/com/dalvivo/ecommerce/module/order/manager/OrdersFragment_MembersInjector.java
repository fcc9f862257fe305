/*
 * Fills the injectable fields of an OrdersFragment from two Providers held since construction. The
 * user preference goes through the base fragment's injector and the language preference is
 * assigned directly. create is a static shortcut for the constructor. injectAppLanguagePref lets
 * other code set that one field without building an injector.
 */
package com.dalvivo.ecommerce.module.order.manager;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OrdersFragment_MembersInjector implements MembersInjector<OrdersFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  public OrdersFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<OrdersFragment> create(Provider<UserPref> baseUserPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider) {
    return new OrdersFragment_MembersInjector(baseUserPrefProvider, appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(OrdersFragment instance) {
    // Each Provider is asked again on every injectMembers call, so whether fragments share an
    // instance depends on the Provider's scope, not on this class.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  // Static so it can set the field on a fragment without any Provider.
  public static void injectAppLanguagePref(OrdersFragment instance,
      LanguagePref appLanguagePref) {
    // Assigns the field directly from another class, so appLanguagePref cannot be private.
    instance.appLanguagePref = appLanguagePref;
  }
}

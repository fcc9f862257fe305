/*
 * Fills the injected fields of a MenuHamburgerFragment from three providers. injectMembers asks
 * each provider for a value on every call and passes the values to static setters. The UserPref
 * goes through the base fragment's injector, while appLanguagePref and firebaseAB are written by
 * this class's own setters.
 */
package com.dalvivo.modules.menu_hamburger;

import com.dalvivo.abtest.FirebaseAB;
import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuHamburgerFragment_MembersInjector implements MembersInjector<MenuHamburgerFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  private final Provider<FirebaseAB> firebaseABProvider;

  public MenuHamburgerFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider, Provider<FirebaseAB> firebaseABProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
    this.firebaseABProvider = firebaseABProvider;
  }

  public static MembersInjector<MenuHamburgerFragment> create(Provider<UserPref> baseUserPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider, Provider<FirebaseAB> firebaseABProvider) {
    return new MenuHamburgerFragment_MembersInjector(baseUserPrefProvider, appLanguagePrefProvider, firebaseABProvider);
  }

  @Override
  public void injectMembers(MenuHamburgerFragment instance) {
    // The UserPref field is declared on the base fragment, so its setter comes from the base
    // class's injector. The base field is filled before the subclass fields.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
    injectFirebaseAB(instance, firebaseABProvider.get());
  }

  /**
   * These static setters let a caller set one field without building the injector. They assign the
   * field directly, so it cannot be private.
   */
  public static void injectAppLanguagePref(MenuHamburgerFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }

  public static void injectFirebaseAB(MenuHamburgerFragment instance, FirebaseAB firebaseAB) {
    instance.firebaseAB = firebaseAB;
  }
}

/*
 * Fills the userPref and appLanguagePref fields of a MyShopExploreFragment from two providers. The
 * constructor and create only store the providers, and injectMembers resolves each one per call.
 * The static setters let a caller assign a value directly without going through a provider.
 */
package com.dalvivo.seller.module.home.shop;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyShopExploreFragment_MembersInjector implements MembersInjector<MyShopExploreFragment> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  public MyShopExploreFragment_MembersInjector(Provider<UserPref> userPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider) {
    this.userPrefProvider = userPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<MyShopExploreFragment> create(Provider<UserPref> userPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider) {
    return new MyShopExploreFragment_MembersInjector(userPrefProvider, appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(MyShopExploreFragment instance) {
    // Providers are queried at injection time, not at construction, so the fragment receives
    // whatever they return at that moment; userPref is assigned before appLanguagePref.
    injectUserPref(instance, userPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  public static void injectUserPref(MyShopExploreFragment instance, UserPref userPref) {
    // Writes the field directly, so the fragment's userPref must stay visible to this package (not
    // private) for this line to compile.
    instance.userPref = userPref;
  }

  public static void injectAppLanguagePref(MyShopExploreFragment instance,
      LanguagePref appLanguagePref) {
    // Same direct field write as injectUserPref; appLanguagePref on the fragment must also stay
    // non-private.
    instance.appLanguagePref = appLanguagePref;
  }
}

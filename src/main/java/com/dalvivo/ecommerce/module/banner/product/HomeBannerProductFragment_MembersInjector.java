/*
 * Fills the preference fields of a HomeBannerProductFragment from Dagger providers. injectMembers
 * first sets the base fragment's user preference through BaseEcommerceFragment_MembersInjector,
 * then sets the fragment's own language and user preferences. The static inject methods let other
 * injectors assign one field at a time.
 */
package com.dalvivo.ecommerce.module.banner.product;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeBannerProductFragment_MembersInjector implements MembersInjector<HomeBannerProductFragment> {
  /**
   * Feeds the base-class field only. It is kept apart from userPrefProvider even though both
   * supply UserPref, because each feeds a different field.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public HomeBannerProductFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider, Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<HomeBannerProductFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<LanguagePref> appLanguagePrefProvider,
      Provider<UserPref> userPrefProvider) {
    return new HomeBannerProductFragment_MembersInjector(baseUserPrefProvider, appLanguagePrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(HomeBannerProductFragment instance) {
    // The superclass field is filled before the subclass's own fields. Each provider's get() is
    // called once per injection.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  /**
   * Assigns the field directly, so appLanguagePref must be visible from this package, not private.
   */
  public static void injectAppLanguagePref(HomeBannerProductFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }

  /**
   * Sets only the fragment's own userPref. The base-class copy is set separately in injectMembers.
   */
  public static void injectUserPref(HomeBannerProductFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}

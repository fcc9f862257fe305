/*
 * Fills the injected fields of ProductByGlobalFragment from three providers. injectMembers first
 * sets the base class UserPref through BaseEcommerceFragment_MembersInjector, then the fragment's
 * own userPref and appLanguagePref through the static helpers. Each helper is one direct write
 * from this package, so the target fields must not be private.
 */
package com.dalvivo.ecommerce.module.home.globalcategory;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductByGlobalFragment_MembersInjector implements MembersInjector<ProductByGlobalFragment> {
  /**
   * This field and userPrefProvider have the same type, so nothing at compile time catches them
   * being passed in swapped order to the constructor or create.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  public ProductByGlobalFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<LanguagePref> appLanguagePrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<ProductByGlobalFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider) {
    return new ProductByGlobalFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(ProductByGlobalFragment instance) {
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    // Each provider is queried once per injectMembers call, after the base field is already in
    // place.
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  public static void injectUserPref(ProductByGlobalFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectAppLanguagePref(ProductByGlobalFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }
}

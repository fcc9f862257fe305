/*
 * Fills a CartFragment's injected fields from two Dagger providers. The user preference goes
 * through the base fragment's injector, and the language preference is assigned directly.
 */
package com.dalvivo.ecommerce.module.cart;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartFragment_MembersInjector implements MembersInjector<CartFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  public CartFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<CartFragment> create(Provider<UserPref> baseUserPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider) {
    return new CartFragment_MembersInjector(baseUserPrefProvider, appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(CartFragment instance) {
    // Each provider's get() runs at injection time, not when this injector is built. The
    // base-class field is written before this class's own field.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  /**
   * Static so other injectors can reuse it. It writes the field directly, so the field must stay
   * non-private and visible from this package.
   */
  public static void injectAppLanguagePref(CartFragment instance, LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }
}

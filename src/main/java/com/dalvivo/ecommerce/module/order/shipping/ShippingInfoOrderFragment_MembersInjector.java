/*
 * Fills the injectable fields of a ShippingInfoOrderFragment from two providers. The providers are
 * stored at construction and read only when injectMembers runs. injectMembers takes a fresh value
 * from each provider, hands the UserPref to the base fragment's injector, and then sets
 * appLanguagePref directly.
 */
package com.dalvivo.ecommerce.module.order.shipping;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShippingInfoOrderFragment_MembersInjector implements MembersInjector<ShippingInfoOrderFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  public ShippingInfoOrderFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<ShippingInfoOrderFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<LanguagePref> appLanguagePrefProvider) {
    return new ShippingInfoOrderFragment_MembersInjector(baseUserPrefProvider, appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(ShippingInfoOrderFragment instance) {
    // The inherited field is set first through the base injector, so base-class members are
    // assigned before this class's own field.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  /**
   * Static so that callers holding a LanguagePref can assign it without a provider; it writes the
   * field directly.
   */
  public static void injectAppLanguagePref(ShippingInfoOrderFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }
}

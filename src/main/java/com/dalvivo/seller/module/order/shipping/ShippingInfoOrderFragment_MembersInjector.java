/*
 * Sets a ShippingInfoOrderFragment's appLanguagePref field from a Provider of LanguagePref.
 * injectMembers asks the provider for a value on each call and hands it to the static
 * injectAppLanguagePref, which can also be called directly with a value that is already resolved.
 */
package com.dalvivo.seller.module.order.shipping;

import com.dalvivo.core.pref.LanguagePref;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShippingInfoOrderFragment_MembersInjector implements MembersInjector<ShippingInfoOrderFragment> {
  private final Provider<LanguagePref> appLanguagePrefProvider;

  public ShippingInfoOrderFragment_MembersInjector(Provider<LanguagePref> appLanguagePrefProvider) {
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<ShippingInfoOrderFragment> create(
      Provider<LanguagePref> appLanguagePrefProvider) {
    return new ShippingInfoOrderFragment_MembersInjector(appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(ShippingInfoOrderFragment instance) {
    // A new get() runs on every injection, so whether the fragment receives the same LanguagePref
    // each time depends on how the provider is scoped.
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  public static void injectAppLanguagePref(ShippingInfoOrderFragment instance,
      LanguagePref appLanguagePref) {
    // This is a direct field write, so the field must be visible to this package.
    instance.appLanguagePref = appLanguagePref;
  }
}

/*
 * Injects a LanguagePref into a SizeDetailFragment. injectMembers takes one value from the stored
 * provider and passes it to the static injectLanguagePref, which assigns the fragment's field
 * directly. Callers that already hold a LanguagePref can call the static helper themselves and
 * skip the provider.
 */
package com.dalvivo.seller.module.product.create.size;

import com.dalvivo.core.pref.LanguagePref;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SizeDetailFragment_MembersInjector implements MembersInjector<SizeDetailFragment> {
  private final Provider<LanguagePref> languagePrefProvider;

  public SizeDetailFragment_MembersInjector(Provider<LanguagePref> languagePrefProvider) {
    this.languagePrefProvider = languagePrefProvider;
  }

  public static MembersInjector<SizeDetailFragment> create(
      Provider<LanguagePref> languagePrefProvider) {
    return new SizeDetailFragment_MembersInjector(languagePrefProvider);
  }

  @Override
  public void injectMembers(SizeDetailFragment instance) {
    // get() runs on every injection, so whether fragments share one LanguagePref depends on how
    // that provider is scoped.
    injectLanguagePref(instance, languagePrefProvider.get());
  }

  public static void injectLanguagePref(SizeDetailFragment instance, LanguagePref languagePref) {
    // This is a direct field write, so the fragment's languagePref field must be non-private and
    // reachable from this package.
    instance.languagePref = languagePref;
  }
}

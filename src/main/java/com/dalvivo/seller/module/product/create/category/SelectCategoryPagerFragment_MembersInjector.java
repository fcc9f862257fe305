/*
 * Fills a SelectCategoryPagerFragment's userPref and languagePref fields from two Providers.
 * injectMembers fetches one value from each provider and hands it to the matching static setter,
 * which writes the field directly.
 */
package com.dalvivo.seller.module.product.create.category;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SelectCategoryPagerFragment_MembersInjector implements MembersInjector<SelectCategoryPagerFragment> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<LanguagePref> languagePrefProvider;

  public SelectCategoryPagerFragment_MembersInjector(Provider<UserPref> userPrefProvider,
      Provider<LanguagePref> languagePrefProvider) {
    this.userPrefProvider = userPrefProvider;
    this.languagePrefProvider = languagePrefProvider;
  }

  public static MembersInjector<SelectCategoryPagerFragment> create(
      Provider<UserPref> userPrefProvider, Provider<LanguagePref> languagePrefProvider) {
    return new SelectCategoryPagerFragment_MembersInjector(userPrefProvider, languagePrefProvider);
  }

  @Override
  public void injectMembers(SelectCategoryPagerFragment instance) {
    // User preferences are set before language preferences, and each get() fetches a value anew
    // from its provider, so any sharing comes from the provider's scope.
    injectUserPref(instance, userPrefProvider.get());
    injectLanguagePref(instance, languagePrefProvider.get());
  }

  // The static setters let callers that already hold a value fill a single field without building
  // this injector.
  public static void injectUserPref(SelectCategoryPagerFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectLanguagePref(SelectCategoryPagerFragment instance,
      LanguagePref languagePref) {
    instance.languagePref = languagePref;
  }
}

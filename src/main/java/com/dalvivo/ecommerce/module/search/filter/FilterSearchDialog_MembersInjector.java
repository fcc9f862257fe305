/*
 * Fills the single LanguagePref field of a FilterSearchDialog from one provider. The value is
 * fetched each time injectMembers runs.
 */
package com.dalvivo.ecommerce.module.search.filter;

import com.dalvivo.core.pref.LanguagePref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterSearchDialog_MembersInjector implements
    MembersInjector<FilterSearchDialog> {
  private final Provider<LanguagePref> appLanguagePrefProvider;

  public FilterSearchDialog_MembersInjector(Provider<LanguagePref> appLanguagePrefProvider) {
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<FilterSearchDialog> create(
      Provider<LanguagePref> appLanguagePrefProvider) {
    return new FilterSearchDialog_MembersInjector(appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(FilterSearchDialog instance) {
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  /**
   * A static setter lets other injectors set the field; it assigns directly, so the field cannot
   * be private.
   */
  public static void injectAppLanguagePref(FilterSearchDialog instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }
}

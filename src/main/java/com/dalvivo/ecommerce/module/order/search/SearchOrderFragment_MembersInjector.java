/*
 * Fills the injected fields of a SearchOrderFragment in two steps. The UserPref field is set
 * through BaseEcommerceFragment_MembersInjector, and then the fragment's own LanguagePref is set.
 * Each injectMembers call gets fresh values from both providers held here.
 */
package com.dalvivo.ecommerce.module.order.search;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchOrderFragment_MembersInjector implements MembersInjector<SearchOrderFragment> {
  /**
   * Feeds the field that the BaseEcommerceFragment injector writes, not a field declared in this
   * injector.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  public SearchOrderFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<SearchOrderFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<LanguagePref> appLanguagePrefProvider) {
    return new SearchOrderFragment_MembersInjector(baseUserPrefProvider, appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(SearchOrderFragment instance) {
    // Leaves the inherited field to the base injector's logic so it lives in one place; it runs
    // before the fragment's own field is set.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  /**
   * Direct field write, so appLanguagePref cannot be private; the value is stored without a check.
   */
  public static void injectAppLanguagePref(SearchOrderFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }
}

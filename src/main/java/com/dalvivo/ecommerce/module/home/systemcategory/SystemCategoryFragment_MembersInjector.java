/*
 * Fills a SystemCategoryFragment's two UserPref fields from two providers kept since construction.
 * injectMembers sets the base-class field through BaseEcommerceFragment_MembersInjector first,
 * then the fragment's own userPref. Each provider is read once per call, so whether both fields
 * share one UserPref depends on how the providers are scoped.
 */
package com.dalvivo.ecommerce.module.home.systemcategory;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemCategoryFragment_MembersInjector implements MembersInjector<SystemCategoryFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public SystemCategoryFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<SystemCategoryFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    return new SystemCategoryFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(SystemCategoryFragment instance) {
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  /**
   * Static and public, so it needs no injector instance; it assigns the field directly, so
   * userPref must be visible from this package and not final.
   */
  public static void injectUserPref(SystemCategoryFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}

/*
 * Fills the injected fields of a ProductOverviewFragment from three providers passed to create.
 * injectMembers draws one value from each provider per call. The inherited UserPref is set through
 * BaseEcommerceFragment_MembersInjector before the fragment's own userPref and appLanguagePref.
 * Calling it again overwrites all three fields with fresh provider results.
 */
package com.dalvivo.ecommerce.module.shop.explore.overview;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductOverviewFragment_MembersInjector implements MembersInjector<ProductOverviewFragment> {
  /**
   * Serves the inherited UserPref field only, separate from userPrefProvider, which serves the
   * subclass field, so the two may not be the same object.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  public ProductOverviewFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<LanguagePref> appLanguagePrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<ProductOverviewFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider) {
    return new ProductOverviewFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(ProductOverviewFragment instance) {
    // Base-class field is assigned before the subclass fields.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  /**
   * Assigns the field directly, so the field must remain non-private and visible from this
   * package.
   */
  public static void injectUserPref(ProductOverviewFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectAppLanguagePref(ProductOverviewFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }
}

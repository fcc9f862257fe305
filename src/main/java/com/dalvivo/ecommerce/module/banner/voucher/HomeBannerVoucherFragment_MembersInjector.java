/*
 * Fills the injected fields of a HomeBannerVoucherFragment from four providers. injectMembers
 * first sets the user preference declared on the base fragment through
 * BaseEcommerceFragment_MembersInjector. It then sets the language preference, the AppPref and the
 * fragment's own user preference, with one provider get call for each. The static inject methods
 * each set one field and can be used without building this injector.
 */
package com.dalvivo.ecommerce.module.banner.voucher;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.shared.AppPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeBannerVoucherFragment_MembersInjector implements MembersInjector<HomeBannerVoucherFragment> {
  /**
   * Feeds the UserPref field declared on the base fragment, while userPrefProvider feeds this
   * fragment's own field, so the two are resolved independently.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public HomeBannerVoucherFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider, Provider<AppPref> appPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
    this.appPrefProvider = appPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  /**
   * The argument order differs from the top-shop injector: the language preference comes before
   * AppPref and the fragment's own user preference comes last, and callers must pass them in that
   * order.
   */
  public static MembersInjector<HomeBannerVoucherFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<LanguagePref> appLanguagePrefProvider,
      Provider<AppPref> appPrefProvider, Provider<UserPref> userPrefProvider) {
    return new HomeBannerVoucherFragment_MembersInjector(baseUserPrefProvider, appLanguagePrefProvider, appPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(HomeBannerVoucherFragment instance) {
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
    injectAppPref(instance, appPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectAppLanguagePref(HomeBannerVoucherFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }

  public static void injectAppPref(HomeBannerVoucherFragment instance, AppPref appPref) {
    instance.appPref = appPref;
  }

  public static void injectUserPref(HomeBannerVoucherFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}

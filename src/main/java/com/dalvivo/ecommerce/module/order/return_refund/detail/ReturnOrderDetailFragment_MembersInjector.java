/*
 * Fills the two preference fields of a ReturnOrderDetailFragment from providers held since
 * construction. injectMembers sets the user preference through the injector of
 * BaseEcommerceFragment, then sets the language preference directly. Each call takes a fresh get()
 * from both providers, so whether fragments share instances depends on how the providers are
 * scoped.
 */
package com.dalvivo.ecommerce.module.order.return_refund.detail;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReturnOrderDetailFragment_MembersInjector implements MembersInjector<ReturnOrderDetailFragment> {
  // Source for the user preference field that belongs to BaseEcommerceFragment, not to this
  // fragment.
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  public ReturnOrderDetailFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<ReturnOrderDetailFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<LanguagePref> appLanguagePrefProvider) {
    return new ReturnOrderDetailFragment_MembersInjector(baseUserPrefProvider, appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(ReturnOrderDetailFragment instance) {
    // The base-class field is written by the base class's own injector, so the field's access
    // rules stay with BaseEcommerceFragment.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  // Static so a caller holding an already-resolved LanguagePref can set the field without a
  // provider.
  public static void injectAppLanguagePref(ReturnOrderDetailFragment instance,
      LanguagePref appLanguagePref) {
    // Plain field assignment, so appLanguagePref must stay non-private and non-final in
    // ReturnOrderDetailFragment.
    instance.appLanguagePref = appLanguagePref;
  }
}

/*
 * Fills the two preference fields of a PreviewReturnOrderFragment from providers held since
 * construction. injectMembers sets the user preference through the injector of
 * BaseEcommerceFragment, then sets the language preference directly. Both providers are asked
 * again on each call. The field here is named languagePref, while the detail fragment uses
 * appLanguagePref, so each has its own setter.
 */
package com.dalvivo.ecommerce.module.order.return_refund.preview;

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
public final class PreviewReturnOrderFragment_MembersInjector implements MembersInjector<PreviewReturnOrderFragment> {
  // Source for the field that belongs to BaseEcommerceFragment; the base class's injector performs
  // the write.
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<LanguagePref> languagePrefProvider;

  public PreviewReturnOrderFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<LanguagePref> languagePrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.languagePrefProvider = languagePrefProvider;
  }

  public static MembersInjector<PreviewReturnOrderFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<LanguagePref> languagePrefProvider) {
    return new PreviewReturnOrderFragment_MembersInjector(baseUserPrefProvider, languagePrefProvider);
  }

  @Override
  public void injectMembers(PreviewReturnOrderFragment instance) {
    // The inherited field is set through the base class's injector, so this class never writes the
    // field itself.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectLanguagePref(instance, languagePrefProvider.get());
  }

  // Static so a resolved LanguagePref can be assigned without a provider.
  public static void injectLanguagePref(PreviewReturnOrderFragment instance,
      LanguagePref languagePref) {
    // Plain field assignment, so languagePref must stay non-private and non-final in
    // PreviewReturnOrderFragment.
    instance.languagePref = languagePref;
  }
}

/*
 * Fills two fields of a CreateProductFragment, appLanguagePref and userPref, from two providers.
 * injectMembers fetches one value from each provider and hands it to the matching static setter.
 * The setters can also be called on their own with values that are already resolved.
 */
package com.dalvivo.seller.module.product.create;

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
public final class CreateProductFragment_MembersInjector implements MembersInjector<CreateProductFragment> {
  private final Provider<LanguagePref> appLanguagePrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public CreateProductFragment_MembersInjector(Provider<LanguagePref> appLanguagePrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.appLanguagePrefProvider = appLanguagePrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<CreateProductFragment> create(
      Provider<LanguagePref> appLanguagePrefProvider, Provider<UserPref> userPrefProvider) {
    return new CreateProductFragment_MembersInjector(appLanguagePrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(CreateProductFragment instance) {
    // Each provider is asked for a value once per injection, just before its setter runs, and the
    // language preference comes first.
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectAppLanguagePref(CreateProductFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }

  // Like injectAppLanguagePref, this is a plain field write, so userPref must be visible to this
  // package.
  public static void injectUserPref(CreateProductFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}

/*
 * Fills the userPref field of a VerifyPhoneNumberFragment. The provider is kept from construction,
 * and each injectMembers call takes a value from it and passes it to the static injectUserPref.
 * Callers that already hold a UserPref can call injectUserPref directly.
 */
package com.dalvivo.authentication.module.verify.phone;

import com.dalvivo.authentication.prefs.UserPref;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VerifyPhoneNumberFragment_MembersInjector implements MembersInjector<VerifyPhoneNumberFragment> {
  private final Provider<UserPref> userPrefProvider;

  public VerifyPhoneNumberFragment_MembersInjector(Provider<UserPref> userPrefProvider) {
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<VerifyPhoneNumberFragment> create(
      Provider<UserPref> userPrefProvider) {
    return new VerifyPhoneNumberFragment_MembersInjector(userPrefProvider);
  }

  @Override
  public void injectMembers(VerifyPhoneNumberFragment instance) {
    // The provider is asked again per injection, so sharing of UserPref is set by the provider's
    // scope.
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectUserPref(VerifyPhoneNumberFragment instance, UserPref userPref) {
    // Direct assignment, so the fragment's userPref field must not be private.
    instance.userPref = userPref;
  }
}

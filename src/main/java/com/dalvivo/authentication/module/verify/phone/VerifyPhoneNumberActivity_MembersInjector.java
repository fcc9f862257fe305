/*
 * Fills the userPref field of a VerifyPhoneNumberActivity. The provider is kept from construction,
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
public final class VerifyPhoneNumberActivity_MembersInjector implements MembersInjector<VerifyPhoneNumberActivity> {
  private final Provider<UserPref> userPrefProvider;

  public VerifyPhoneNumberActivity_MembersInjector(Provider<UserPref> userPrefProvider) {
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<VerifyPhoneNumberActivity> create(
      Provider<UserPref> userPrefProvider) {
    return new VerifyPhoneNumberActivity_MembersInjector(userPrefProvider);
  }

  @Override
  public void injectMembers(VerifyPhoneNumberActivity instance) {
    // The provider is queried on each injection, so whether activities share one UserPref rests on
    // the provider's scope.
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectUserPref(VerifyPhoneNumberActivity instance, UserPref userPref) {
    // Plain assignment, so the activity's userPref field must not be private.
    instance.userPref = userPref;
  }
}

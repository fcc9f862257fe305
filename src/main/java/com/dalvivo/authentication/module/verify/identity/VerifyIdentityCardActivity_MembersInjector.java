/*
 * Fills the userPref field of a VerifyIdentityCardActivity. The provider is stored once at
 * construction, and each injectMembers call pulls a value from it and hands it to the static
 * injectUserPref. Other code can also call injectUserPref directly when it already holds a
 * UserPref.
 */
package com.dalvivo.authentication.module.verify.identity;

import com.dalvivo.authentication.prefs.UserPref;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VerifyIdentityCardActivity_MembersInjector implements MembersInjector<VerifyIdentityCardActivity> {
  private final Provider<UserPref> userPrefProvider;

  public VerifyIdentityCardActivity_MembersInjector(Provider<UserPref> userPrefProvider) {
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<VerifyIdentityCardActivity> create(
      Provider<UserPref> userPrefProvider) {
    return new VerifyIdentityCardActivity_MembersInjector(userPrefProvider);
  }

  @Override
  public void injectMembers(VerifyIdentityCardActivity instance) {
    // The provider is queried on every injection, so whether activities share one UserPref depends
    // on the provider's scope, not on this class.
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectUserPref(VerifyIdentityCardActivity instance, UserPref userPref) {
    // Plain field assignment, so userPref must not be private for this to compile.
    instance.userPref = userPref;
  }
}

/*
 * Fills the userPref field of a VerifyIdentityCardFragment. The provider is stored once at
 * construction, and each injectMembers call pulls a value from it and passes it to the static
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
public final class VerifyIdentityCardFragment_MembersInjector implements MembersInjector<VerifyIdentityCardFragment> {
  private final Provider<UserPref> userPrefProvider;

  public VerifyIdentityCardFragment_MembersInjector(Provider<UserPref> userPrefProvider) {
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<VerifyIdentityCardFragment> create(
      Provider<UserPref> userPrefProvider) {
    return new VerifyIdentityCardFragment_MembersInjector(userPrefProvider);
  }

  @Override
  public void injectMembers(VerifyIdentityCardFragment instance) {
    // The provider is asked again on each injection, so sharing of UserPref across fragments is
    // decided by the provider's scope.
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectUserPref(VerifyIdentityCardFragment instance, UserPref userPref) {
    // Direct field write, so userPref must not be private for this to compile.
    instance.userPref = userPref;
  }
}

/*
 * Fills the userPref field of a VerifyInputEmailFragment that already exists rather than
 * constructing the fragment. injectMembers takes one UserPref from the stored provider and passes
 * it to the static injectUserPref, which writes the field.
 */
package com.dalvivo.seller.module.verify.email.input;

import com.dalvivo.authentication.prefs.UserPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyInputEmailFragment_MembersInjector implements MembersInjector<VerifyInputEmailFragment> {
  private final Provider<UserPref> userPrefProvider;

  public VerifyInputEmailFragment_MembersInjector(Provider<UserPref> userPrefProvider) {
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<VerifyInputEmailFragment> create(
      Provider<UserPref> userPrefProvider) {
    return new VerifyInputEmailFragment_MembersInjector(userPrefProvider);
  }

  @Override
  public void injectMembers(VerifyInputEmailFragment instance) {
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectUserPref(VerifyInputEmailFragment instance, UserPref userPref) {
    // This is a plain field write, so the fragment's userPref field cannot be private for this
    // line to compile.
    instance.userPref = userPref;
  }
}

/*
 * Fills the userPref field of a VerifyInputPhoneFragment. injectMembers takes the current value
 * from the provider and hands it to injectUserPref, which writes the field directly.
 */
package com.dalvivo.seller.module.verify.phone.input;

import com.dalvivo.authentication.prefs.UserPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyInputPhoneFragment_MembersInjector implements MembersInjector<VerifyInputPhoneFragment> {
  private final Provider<UserPref> userPrefProvider;

  public VerifyInputPhoneFragment_MembersInjector(Provider<UserPref> userPrefProvider) {
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<VerifyInputPhoneFragment> create(Provider<UserPref> userPrefProvider) {
    return new VerifyInputPhoneFragment_MembersInjector(userPrefProvider);
  }

  @Override
  public void injectMembers(VerifyInputPhoneFragment instance) {
    // Resolves the provider on every call, so each injected fragment gets whatever the provider
    // returns at that moment.
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectUserPref(VerifyInputPhoneFragment instance, UserPref userPref) {
    // Assigns the field directly. The fragment sees null here until injection has run.
    instance.userPref = userPref;
  }
}

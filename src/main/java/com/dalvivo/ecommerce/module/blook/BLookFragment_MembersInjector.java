/*
 * Fills the injected fields of a BLookFragment from two UserPref providers. The base-class field
 * is set through BaseEcommerceFragment's injector, and then the fragment's own userPref is set.
 * The constructor and create only store the providers; values are fetched when injectMembers runs.
 */
package com.dalvivo.ecommerce.module.blook;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BLookFragment_MembersInjector implements MembersInjector<BLookFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public BLookFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<BLookFragment> create(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    return new BLookFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(BLookFragment instance) {
    // The base-class field is set before the subclass field. Each provider's get() is called once
    // per injection, so whether both fields hold the same UserPref depends on how the providers
    // are bound.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  /**
   * Writes the field directly, so userPref must be non-private and visible from this package.
   */
  public static void injectUserPref(BLookFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}

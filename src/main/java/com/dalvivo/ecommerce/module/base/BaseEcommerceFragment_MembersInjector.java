/*
 * Sets the fragment's user preference field: injectMembers takes a value from the stored provider
 * on each call and hands it to the static injectBaseUserPref, which does the plain field write.
 */
package com.dalvivo.ecommerce.module.base;

import com.dalvivo.authentication.prefs.UserPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseEcommerceFragment_MembersInjector implements MembersInjector<BaseEcommerceFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  public BaseEcommerceFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
  }

  public static MembersInjector<BaseEcommerceFragment> create(
      Provider<UserPref> baseUserPrefProvider) {
    return new BaseEcommerceFragment_MembersInjector(baseUserPrefProvider);
  }

  @Override
  public void injectMembers(BaseEcommerceFragment instance) {
    // A new get() runs for every injection, so whether several fragments share one UserPref
    // depends on how the provider is scoped.
    injectBaseUserPref(instance, baseUserPrefProvider.get());
  }

  public static void injectBaseUserPref(BaseEcommerceFragment instance, UserPref baseUserPref) {
    instance.baseUserPref = baseUserPref;
  }
}

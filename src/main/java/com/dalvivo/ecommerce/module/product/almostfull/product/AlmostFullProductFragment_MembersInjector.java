/*
 * Fills the injected fields of an AlmostFullProductFragment. The base fragment's field and the
 * fragment's own field each get a UserPref from a separate Provider, so the two fields may or may
 * not hold the same object.
 */
package com.dalvivo.ecommerce.module.product.almostfull.product;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlmostFullProductFragment_MembersInjector implements MembersInjector<AlmostFullProductFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public AlmostFullProductFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<AlmostFullProductFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    return new AlmostFullProductFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(AlmostFullProductFragment instance) {
    // The base-class field is set before the subclass field. Both Providers are called again on
    // every injection, so nothing is reused between fragments here.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  /**
   * Static, so a ready value can be set without any Provider. The value is assigned as given, with
   * no null check.
   */
  public static void injectUserPref(AlmostFullProductFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}

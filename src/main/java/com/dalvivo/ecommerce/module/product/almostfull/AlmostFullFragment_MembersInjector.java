/*
 * Fills the injected fields of an AlmostFullFragment, covering both the one declared by its base
 * fragment and its own. The base field is set through BaseEcommerceFragment_MembersInjector, and
 * the fragment's own userPref is set here.
 */
package com.dalvivo.ecommerce.module.product.almostfull;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlmostFullFragment_MembersInjector implements MembersInjector<AlmostFullFragment> {
  // Feeds the baseUserPref field that BaseEcommerceFragment declares. It is kept apart from
  // userPrefProvider even though both supply UserPref, so each field may come from a different
  // provider.
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public AlmostFullFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<AlmostFullFragment> create(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    return new AlmostFullFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  // Sets the base-class field first, then the subclass field. Each provider is asked once per
  // call.
  @Override
  public void injectMembers(AlmostFullFragment instance) {
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  // Static so it can be reused without an injector instance; it assigns the field directly, so
  // userPref must be visible within this package.
  public static void injectUserPref(AlmostFullFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}

/*
 * Fills the UserPref fields of a GroupOrderGroupBuyFragment as a Dagger MembersInjector.
 * injectMembers sets the inherited base-class field through BaseEcommerceFragment_MembersInjector
 * first, then the fragment's own userPref. Each value is taken from its own Provider at the moment
 * of injection, not when this object is built.
 */
package com.dalvivo.ecommerce.module.product.detailv3;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupOrderGroupBuyFragment_MembersInjector implements MembersInjector<GroupOrderGroupBuyFragment> {
  /**
   * Feeds the field inherited from the base fragment, while userPrefProvider feeds the subclass
   * field; the two are separate providers, so each field gets whatever its own binding supplies.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public GroupOrderGroupBuyFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<GroupOrderGroupBuyFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    return new GroupOrderGroupBuyFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(GroupOrderGroupBuyFragment instance) {
    // The supertype field is set before the subclass field, so anything the subclass sees is
    // already in place; get() runs on each call, so injecting twice may hand over new objects.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  /**
   * Assigns the field directly, which needs userPref to be visible from this package; other code
   * can call this on its own to set one field without running the whole injection.
   */
  public static void injectUserPref(GroupOrderGroupBuyFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}

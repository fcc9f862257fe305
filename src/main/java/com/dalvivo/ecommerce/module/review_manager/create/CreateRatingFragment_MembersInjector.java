/*
 * Fills the injected fields of a CreateRatingFragment after it has been constructed. injectMembers
 * first sets the base fragment's user preference through the base class injector, then sets the
 * fragment's own userPref field. The two values come from separate providers, so whether they are
 * the same object depends on how UserPref is bound.
 */
package com.dalvivo.ecommerce.module.review_manager.create;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateRatingFragment_MembersInjector implements MembersInjector<CreateRatingFragment> {
  /**
   * Feeds the field declared on the base fragment class, not the subclass's own userPref.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public CreateRatingFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<CreateRatingFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    return new CreateRatingFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(CreateRatingFragment instance) {
    // The base-class field is set first, then the subclass field, following the class hierarchy.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  /**
   * Static, so a caller that already holds a UserPref can set the field without building an
   * injector.
   */
  public static void injectUserPref(CreateRatingFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}

/*
 * Fills two UserPref fields of a RatingFragment: the one declared in its base fragment class, set
 * through BaseEcommerceFragment_MembersInjector, and RatingFragment's own userPref field. The
 * providers are stored at construction and asked for values only when injectMembers runs, so the
 * providers' own scoping decides whether both fields get the same instance.
 */
package com.dalvivo.ecommerce.module.home.rating;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingFragment_MembersInjector implements MembersInjector<RatingFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public RatingFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<RatingFragment> create(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    return new RatingFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(RatingFragment instance) {
    // The base-class field is written before the subclass field.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectUserPref(RatingFragment instance, UserPref userPref) {
    // Writes the field directly, so userPref in RatingFragment must not be private.
    instance.userPref = userPref;
  }
}

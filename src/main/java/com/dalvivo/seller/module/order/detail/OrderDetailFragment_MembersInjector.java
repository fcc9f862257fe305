/*
 * Fills the LanguagePref and UserPref fields of an OrderDetailFragment that already exists.
 * injectMembers pulls one value from each provider and passes it to a static setter. Callers that
 * already hold a value can also use the setters directly.
 */
package com.dalvivo.seller.module.order.detail;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailFragment_MembersInjector implements MembersInjector<OrderDetailFragment> {
  private final Provider<LanguagePref> appLanguagePrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public OrderDetailFragment_MembersInjector(Provider<LanguagePref> appLanguagePrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.appLanguagePrefProvider = appLanguagePrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<OrderDetailFragment> create(
      Provider<LanguagePref> appLanguagePrefProvider, Provider<UserPref> userPrefProvider) {
    return new OrderDetailFragment_MembersInjector(appLanguagePrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(OrderDetailFragment instance) {
    // Sets the language preference first, then the user preference. Each setter writes the
    // fragment's field directly, so those fields must stay visible within this package and keep
    // these names.
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  /**
   * Assigns the value as given, with no null check.
   */
  public static void injectAppLanguagePref(OrderDetailFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }

  public static void injectUserPref(OrderDetailFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}

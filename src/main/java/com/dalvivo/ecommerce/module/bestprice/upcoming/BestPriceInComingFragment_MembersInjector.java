/*
 * Fills a BestPriceInComingFragment's injectable fields: a UserPref for the ecommerce base
 * fragment's field, then the fragment's own UserPref, AppPref and CalendarManager fields. Each
 * field is taken from its own provider when injectMembers runs.
 */
package com.dalvivo.ecommerce.module.bestprice.upcoming;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.ecommerce.utils.CalendarManager;
import com.dalvivo.shared.AppPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BestPriceInComingFragment_MembersInjector implements MembersInjector<BestPriceInComingFragment> {
  /**
   * Feeds the base class field. It is kept apart from userPrefProvider, which feeds the subclass's
   * own userPref.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<CalendarManager> calendarManagerProvider;

  public BestPriceInComingFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<AppPref> appPrefProvider,
      Provider<CalendarManager> calendarManagerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.appPrefProvider = appPrefProvider;
    this.calendarManagerProvider = calendarManagerProvider;
  }

  public static MembersInjector<BestPriceInComingFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<CalendarManager> calendarManagerProvider) {
    return new BestPriceInComingFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, appPrefProvider, calendarManagerProvider);
  }

  @Override
  public void injectMembers(BestPriceInComingFragment instance) {
    // The base class field is set first, then the three subclass fields. Each get() is a separate
    // call, so the two UserPref fields hold one object only if UserPref is bound that way.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectAppPref(instance, appPrefProvider.get());
    injectCalendarManager(instance, calendarManagerProvider.get());
  }

  /**
   * These setters write fields directly, so userPref, appPref and calendarManager must stay
   * visible within this package. Each setter can also be called on its own.
   */
  public static void injectUserPref(BestPriceInComingFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectAppPref(BestPriceInComingFragment instance, AppPref appPref) {
    instance.appPref = appPref;
  }

  public static void injectCalendarManager(BestPriceInComingFragment instance,
      CalendarManager calendarManager) {
    instance.calendarManager = calendarManager;
  }
}

/*
 * Populates a BuyerLiveStreamFragment with a base-class UserPref, a NetworkUtils and its own
 * UserPref. injectMembers resolves each provider once and assigns the values in that order,
 * starting with the base fragment class's field through BaseEcommerceFragment_MembersInjector. The
 * static inject methods set single fields directly when values are already available.
 */
package com.dalvivo.ecommerce.module.live_stream;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.utils.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyerLiveStreamFragment_MembersInjector implements MembersInjector<BuyerLiveStreamFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  /**
   * Source of the NetworkUtils field; here it is listed before userPref, and that order is kept in
   * the constructor, create and injectMembers.
   */
  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  public BuyerLiveStreamFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<NetworkUtils> networkUtilsProvider, Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<BuyerLiveStreamFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<NetworkUtils> networkUtilsProvider,
      Provider<UserPref> userPrefProvider) {
    return new BuyerLiveStreamFragment_MembersInjector(baseUserPrefProvider, networkUtilsProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(BuyerLiveStreamFragment instance) {
    // Base-class field first, then networkUtils, then userPref; each get() runs once per
    // injection.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  /**
   * Assigns the field directly, so networkUtils must be accessible from this package and null is
   * stored unchanged.
   */
  public static void injectNetworkUtils(BuyerLiveStreamFragment instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }

  public static void injectUserPref(BuyerLiveStreamFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}

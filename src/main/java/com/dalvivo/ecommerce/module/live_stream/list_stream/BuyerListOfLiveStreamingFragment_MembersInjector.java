/*
 * Fills a BuyerListOfLiveStreamingFragment's injected fields from two UserPref providers:
 * injectMembers first sets the base fragment's field through
 * BaseEcommerceFragment_MembersInjector, then sets the fragment's own userPref. Each provider is
 * queried once per injection, so whether both fields hold the same UserPref instance depends on
 * how the providers are scoped.
 */
package com.dalvivo.ecommerce.module.live_stream.list_stream;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyerListOfLiveStreamingFragment_MembersInjector implements MembersInjector<BuyerListOfLiveStreamingFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public BuyerListOfLiveStreamingFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<BuyerListOfLiveStreamingFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    return new BuyerListOfLiveStreamingFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(BuyerListOfLiveStreamingFragment instance) {
    // The base-class field is set before the subclass field, which keeps Dagger's superclass-first
    // injection order.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectUserPref(BuyerListOfLiveStreamingFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}

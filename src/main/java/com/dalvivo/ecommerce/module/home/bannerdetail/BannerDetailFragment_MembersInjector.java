/*
 * Injects a banner-detail fragment's two UserPref members. The inherited one goes through the base
 * ecommerce fragment's setter, and the fragment's own one goes through injectUserPref. Each comes
 * from its own provider.
 */
package com.dalvivo.ecommerce.module.home.bannerdetail;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BannerDetailFragment_MembersInjector implements MembersInjector<BannerDetailFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public BannerDetailFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  /**
   * Both parameters are UserPref, so a swapped order still compiles and wires each member to the
   * other's provider.
   */
  public static MembersInjector<BannerDetailFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    return new BannerDetailFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(BannerDetailFragment instance) {
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  /**
   * Public and static, so other code can set the field without an injector instance. It overwrites
   * the field with no check.
   */
  public static void injectUserPref(BannerDetailFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}

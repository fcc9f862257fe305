/*
 * Wraps KeyModule.provide() as a Dagger factory for the ViewModel's key string. One stateless
 * instance serves all callers.
 */
package com.dalvivo.ecommerce.module.banner.shop_list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeBannerShopListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeBannerShopListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // INSTANCE is created when InstanceHolder first loads, on the first create() call, and is
    // reused afterwards.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method ever returns null. The constant return keeps that from
    // happening.
    return Preconditions.checkNotNullFromProvides(HomeBannerShopListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HomeBannerShopListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeBannerShopListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

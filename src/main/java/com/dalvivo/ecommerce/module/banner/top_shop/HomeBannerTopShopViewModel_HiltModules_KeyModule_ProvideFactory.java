/*
 * Supplies the view model's key string through a provider. create returns one shared instance,
 * which the holder class builds when it is first used. provide delegates to KeyModule.provide and
 * throws if that returns null.
 */
package com.dalvivo.ecommerce.module.banner.top_shop;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeBannerTopShopViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeBannerTopShopViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HomeBannerTopShopViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HomeBannerTopShopViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeBannerTopShopViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

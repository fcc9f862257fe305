/*
 * Dagger factory for the shop view model's key string: get() and the static provide() both return
 * KeyModule's constant after a null check.
 */
package com.dalvivo.ecommerce.module.promotion.shop;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PromotionShopViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns one shared instance that the holder class creates lazily the first time it is used.
   */
  public static PromotionShopViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so callers never
    // receive a null key.
    return Preconditions.checkNotNullFromProvides(PromotionShopViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PromotionShopViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PromotionShopViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Exposes KeyModule.provide as a Dagger Factory through one shared instance held lazily by
 * InstanceHolder. get() returns the class-name key after checkNotNullFromProvides, which throws if
 * provide ever returned null.
 */
package com.dalvivo.ecommerce.module.shop.explore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopExploreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShopExploreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ShopExploreViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ShopExploreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShopExploreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

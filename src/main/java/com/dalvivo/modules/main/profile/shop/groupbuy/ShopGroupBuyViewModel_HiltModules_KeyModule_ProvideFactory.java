/*
 * Supplies the KeyModule view model key as a Factory and null-checks the module's result.
 */
package com.dalvivo.modules.main.profile.shop.groupbuy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopGroupBuyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShopGroupBuyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ShopGroupBuyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder is initialized on first access from create, so the JVM's class-init rules
   * build exactly one shared instance, lazily and thread-safely.
   */
  private static final class InstanceHolder {
    private static final ShopGroupBuyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShopGroupBuyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Wraps KeyModule.provide as a Factory of String. create always returns one shared instance, and
 * each value is null-checked before it is returned.
 */
package com.dalvivo.ecommerce.module.shop.category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopCategoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShopCategoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide returns null, so a missing key fails at injection
    // time.
    return Preconditions.checkNotNullFromProvides(ShopCategoryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is only initialized when create first reads INSTANCE, which gives lazy
   * creation of the single instance.
   */
  private static final class InstanceHolder {
    private static final ShopCategoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShopCategoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

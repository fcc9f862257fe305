/*
 * Supplies the ShopListViewModel key string to Dagger through a stateless singleton factory. get
 * and provide both return KeyModule's string after a non-null check. create always returns the
 * single instance held in InstanceHolder.
 */
package com.dalvivo.ecommerce.module.shop.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShopListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null, so a broken binding
    // surfaces at lookup.
    return Preconditions.checkNotNullFromProvides(ShopListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created when create first touches this holder, relying on JVM class initialization
   * for one-time setup.
   */
  private static final class InstanceHolder {
    private static final ShopListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShopListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

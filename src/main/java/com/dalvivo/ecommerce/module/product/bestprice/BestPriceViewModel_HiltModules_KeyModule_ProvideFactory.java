/*
 * Exposes KeyModule.provide as a stateless Factory. get and provide both return the key after a
 * non-null check. create always returns the same instance, held in a nested holder class.
 */
package com.dalvivo.ecommerce.module.product.bestprice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BestPriceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BestPriceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, so a null key never reaches the set. The provider
    // shown returns a literal.
    return Preconditions.checkNotNullFromProvides(BestPriceViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built on first access from create. Java class initialisation guarantees this
   * happens once, even across threads.
   */
  private static final class InstanceHolder {
    private static final BestPriceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BestPriceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

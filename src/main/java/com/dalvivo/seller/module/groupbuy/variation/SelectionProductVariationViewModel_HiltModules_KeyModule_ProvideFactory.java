/*
 * Exposes KeyModule.provide as a Dagger Factory of String; one shared instance serves every create
 * call, and provide rejects a null result from the module.
 */
package com.dalvivo.seller.module.groupbuy.variation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectionProductVariationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectionProductVariationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SelectionProductVariationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder on first use of create, so INSTANCE is built once without
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final SelectionProductVariationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectionProductVariationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

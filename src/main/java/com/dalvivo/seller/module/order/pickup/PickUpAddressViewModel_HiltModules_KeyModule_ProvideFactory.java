/*
 * Supplies the pickup view model's key string through one shared factory instance. get delegates
 * to provide, which reads the string from KeyModule.provide and fails if that value is null.
 */
package com.dalvivo.seller.module.order.pickup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickUpAddressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PickUpAddressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PickUpAddressViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this nested class once, on the first access from create, so INSTANCE is
   * built lazily and then reused.
   */
  private static final class InstanceHolder {
    private static final PickUpAddressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PickUpAddressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

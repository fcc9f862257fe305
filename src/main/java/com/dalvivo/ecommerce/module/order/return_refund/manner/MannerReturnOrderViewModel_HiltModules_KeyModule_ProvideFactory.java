/*
 * Wraps KeyModule.provide as a Dagger Factory of String that returns MannerReturnOrderViewModel's
 * class-name key. create() always hands back the one instance held in the nested holder class.
 * provide() routes the module's result through checkNotNullFromProvides, so a null key throws
 * rather than reaching the set.
 */
package com.dalvivo.ecommerce.module.order.return_refund.manner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MannerReturnOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MannerReturnOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MannerReturnOrderViewModel_HiltModules.KeyModule.provide());
  }

  // The JVM initializes this holder once, on first use, giving lazy single creation without
  // locking.
  private static final class InstanceHolder {
    private static final MannerReturnOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MannerReturnOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

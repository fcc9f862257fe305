/*
 * Wraps KeyModule.provide as a Dagger Factory of String that returns PreviewReturnOrderViewModel's
 * class-name key. create() always returns the one instance held in the nested holder class.
 * provide() rejects a null from the module through checkNotNullFromProvides, so a missing key
 * fails at once.
 */
package com.dalvivo.ecommerce.module.order.return_refund.preview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PreviewReturnOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PreviewReturnOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PreviewReturnOrderViewModel_HiltModules.KeyModule.provide());
  }

  // Holder idiom: the JVM builds INSTANCE once, on first access.
  private static final class InstanceHolder {
    private static final PreviewReturnOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PreviewReturnOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

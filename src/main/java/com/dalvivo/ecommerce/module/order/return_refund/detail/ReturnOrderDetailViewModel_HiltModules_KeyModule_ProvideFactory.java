/*
 * Wraps KeyModule.provide as a Dagger Factory of String that returns ReturnOrderDetailViewModel's
 * class-name key. A single instance, held in a nested holder class, is returned by every create()
 * call. provide() passes the module's result through checkNotNullFromProvides, so a null key fails
 * at once.
 */
package com.dalvivo.ecommerce.module.order.return_refund.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ReturnOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReturnOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReturnOrderDetailViewModel_HiltModules.KeyModule.provide());
  }

  // Holder idiom: the JVM creates INSTANCE once, on first access to this class.
  private static final class InstanceHolder {
    private static final ReturnOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReturnOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

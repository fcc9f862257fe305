/*
 * Hands the OrderProductViewModel key string to Dagger through one shared factory instance that
 * holds no state.
 */
package com.dalvivo.ecommerce.module.product.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderProductViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderProductViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if KeyModule.provide returns null, because a @Provides method
    // may not yield null.
    return Preconditions.checkNotNullFromProvides(OrderProductViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates INSTANCE lazily and thread-safely when create first touches it, by
   * Java's class initialization rules.
   */
  private static final class InstanceHolder {
    private static final OrderProductViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderProductViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

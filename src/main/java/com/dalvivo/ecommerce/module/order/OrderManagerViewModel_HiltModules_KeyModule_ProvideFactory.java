/*
 * Exposes the OrderManagerViewModel key string through one shared factory instance and checks the
 * module's return value for null.
 */
package com.dalvivo.ecommerce.module.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderManagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderManagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide() raises a NullPointerException here instead of reaching the
    // key set.
    return Preconditions.checkNotNullFromProvides(OrderManagerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OrderManagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderManagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

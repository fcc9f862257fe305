/*
 * Exposes KeyModule's class-name string as a Dagger Factory through one lazily created singleton.
 * The value is checked to be non-null before it is returned.
 */
package com.dalvivo.ecommerce.module.cart;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerCartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManagerCartViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ManagerCartViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers creating INSTANCE until create() first touches it, and the JVM initializes
   * it once even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final ManagerCartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManagerCartViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

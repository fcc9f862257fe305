/*
 * Supplies the CheckOutViewModel key string through one shared factory with no state, which create
 * always returns.
 */
package com.dalvivo.ecommerce.module.checkout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckOutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CheckOutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, so a null key never enters the key set.
    return Preconditions.checkNotNullFromProvides(CheckOutViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created on first use of InstanceHolder, which the class loader initializes only once.
     */
    private static final CheckOutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CheckOutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

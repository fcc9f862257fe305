/*
 * Exposes the select ViewModel's key string as a Factory. create() always returns the single
 * holder instance, and get() forwards to provide().
 */
package com.dalvivo.seller.module.product.select;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectProductViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectProductViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() yields null; because that method returns a fixed string, the
    // check always succeeds.
    return Preconditions.checkNotNullFromProvides(SelectProductViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SelectProductViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectProductViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

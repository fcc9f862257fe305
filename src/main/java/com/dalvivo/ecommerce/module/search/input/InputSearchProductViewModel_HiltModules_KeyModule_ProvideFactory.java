/*
 * Supplies the view model's key string to Dagger through one shared factory object, created lazily
 * in InstanceHolder.
 */
package com.dalvivo.ecommerce.module.search.input;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InputSearchProductViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InputSearchProductViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with an exception if KeyModule.provide() ever returns null, rather than passing the
    // null on.
    return Preconditions.checkNotNullFromProvides(InputSearchProductViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final InputSearchProductViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InputSearchProductViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

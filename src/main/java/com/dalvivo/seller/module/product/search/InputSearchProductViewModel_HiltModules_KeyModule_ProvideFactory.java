/*
 * Supplies the InputSearchProductViewModel key string to Dagger through one shared factory. Both
 * get() and provide() delegate to KeyModule.provide() and throw if it returns null.
 */
package com.dalvivo.seller.module.product.search;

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
    return Preconditions.checkNotNullFromProvides(InputSearchProductViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built lazily and thread-safely by class initialization on the first
   * call to create().
   */
  private static final class InstanceHolder {
    private static final InputSearchProductViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InputSearchProductViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Gives Dagger the TopProductViewModel key string through one shared, stateless factory instance.
 */
package com.dalvivo.ecommerce.module.product.ranking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopProductViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TopProductViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if KeyModule.provide returns null, since a @Provides method
    // must not return null.
    return Preconditions.checkNotNullFromProvides(TopProductViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: Java class initialization builds INSTANCE lazily and thread-safely on the first
   * create call.
   */
  private static final class InstanceHolder {
    private static final TopProductViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TopProductViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

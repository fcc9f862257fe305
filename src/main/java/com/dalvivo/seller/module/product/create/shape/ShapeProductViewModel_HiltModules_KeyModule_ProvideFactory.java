/*
 * Exposes ShapeProductViewModel's key string as a Dagger Factory. get and provide both delegate to
 * KeyModule.provide, and create hands back one stateless shared instance.
 */
package com.dalvivo.seller.module.product.create.shape;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShapeProductViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShapeProductViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails at once with an error if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(ShapeProductViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built when create first touches this holder, and class initialization makes that
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final ShapeProductViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShapeProductViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

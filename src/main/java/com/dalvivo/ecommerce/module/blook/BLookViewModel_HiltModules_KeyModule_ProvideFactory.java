/*
 * Exposes the key string from KeyModule as a Factory, backed by one shared stateless instance.
 */
package com.dalvivo.ecommerce.module.blook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BLookViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BLookViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on first access, so the single instance is built once, and
    // only when first requested.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the @Provides method ever returns null, instead of passing null on.
    return Preconditions.checkNotNullFromProvides(BLookViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BLookViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BLookViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

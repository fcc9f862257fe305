/*
 * Exposes the key string from KeyModule as a Factory, backed by one shared stateless instance.
 */
package com.dalvivo.ecommerce.module.blook.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BLookDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BLookDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on first access, so the single instance is built once, and
    // only when first requested.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the @Provides method returns null, so callers never receive a null key.
    return Preconditions.checkNotNullFromProvides(BLookDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BLookDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BLookDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

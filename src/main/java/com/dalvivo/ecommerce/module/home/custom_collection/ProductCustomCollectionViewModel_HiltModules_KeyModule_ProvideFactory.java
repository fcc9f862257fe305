/*
 * Exposes the key string from KeyModule as a Dagger Factory, sharing one instance that the holder
 * class creates lazily on first use of create. Both get and the static provide route to
 * KeyModule.provide and throw if it returns null.
 */
package com.dalvivo.ecommerce.module.home.custom_collection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductCustomCollectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductCustomCollectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProductCustomCollectionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProductCustomCollectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductCustomCollectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

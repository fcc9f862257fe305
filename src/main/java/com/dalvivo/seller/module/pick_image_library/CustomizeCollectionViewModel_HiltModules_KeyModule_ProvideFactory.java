/*
 * Supplies KeyModule's class-name string to Dagger as a Factory. Both get() and the static
 * provide() go through KeyModule.provide, and checkNotNullFromProvides rejects a null result.
 * create hands back one shared instance stored in a holder class, which the JVM initializes on
 * first access.
 */
package com.dalvivo.seller.module.pick_image_library;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomizeCollectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CustomizeCollectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CustomizeCollectionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CustomizeCollectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomizeCollectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

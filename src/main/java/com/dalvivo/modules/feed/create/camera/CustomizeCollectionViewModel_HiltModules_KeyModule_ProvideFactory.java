/*
 * Supplies the view-model key string through Dagger's Factory interface. Both get and provide
 * return KeyModule.provide's literal after Preconditions rejects a null value, and create always
 * returns one shared instance.
 */
package com.dalvivo.modules.feed.create.camera;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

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

  /**
   * Java loads this nested class only when create first reads INSTANCE, so the single instance is
   * built lazily without any locking code.
   */
  private static final class InstanceHolder {
    private static final CustomizeCollectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomizeCollectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

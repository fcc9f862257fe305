/*
 * Supplies the key string from BodyShapeSettingViewModel_HiltModules.KeyModule to Dagger as a
 * Factory<String>, through one shared instance that holds no state.
 */
package com.dalvivo.modules.bodyshade.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BodyShapeSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BodyShapeSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single instance held in InstanceHolder, which is created when that nested class
    // is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the @Provides method returns null,
    // so get() never hands out null.
    return Preconditions.checkNotNullFromProvides(BodyShapeSettingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BodyShapeSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BodyShapeSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

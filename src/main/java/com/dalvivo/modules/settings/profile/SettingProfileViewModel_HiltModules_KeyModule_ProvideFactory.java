/*
 * Supplies the profile view model's key string to Dagger. It reads the key from KeyModule.provide
 * through one shared, lazily created factory.
 */
package com.dalvivo.modules.settings.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SettingProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder's class initialization creates the single instance on first access.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide returns null.
    return Preconditions.checkNotNullFromProvides(SettingProfileViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SettingProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

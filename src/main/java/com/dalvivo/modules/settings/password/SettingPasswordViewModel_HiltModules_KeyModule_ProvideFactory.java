/*
 * Supplies the password view model's key string to Dagger. It reads the key from KeyModule.provide
 * through one lazily created shared factory.
 */
package com.dalvivo.modules.settings.password;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SettingPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on first access, so a single instance is shared by every
    // caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide returns null.
    return Preconditions.checkNotNullFromProvides(SettingPasswordViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SettingPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Supplies the notification view model's key string to Dagger. It reads the key from
 * KeyModule.provide through a single shared factory instance.
 */
package com.dalvivo.modules.settings.notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingNotificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SettingNotificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder creates the singleton on first use, and class initialization guarantees only
    // one instance is ever made.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide returns null instead of letting a null key reach the set.
    return Preconditions.checkNotNullFromProvides(SettingNotificationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SettingNotificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingNotificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

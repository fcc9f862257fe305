/*
 * Supplies the SettingAccountViewModel key string as a Factory by delegating to KeyModule.provide.
 * It throws if that method returns null.
 */
package com.dalvivo.modules.settings.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SettingAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SettingAccountViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers creating the one shared factory until create() first runs. Class
   * initialization makes that creation happen only once across threads.
   */
  private static final class InstanceHolder {
    private static final SettingAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

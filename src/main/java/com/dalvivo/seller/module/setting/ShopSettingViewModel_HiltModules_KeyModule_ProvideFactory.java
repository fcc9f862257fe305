/*
 * Returns the ShopSettingViewModel key string from KeyModule and rejects a null result through
 * checkNotNullFromProvides. create always returns the same instance.
 */
package com.dalvivo.seller.module.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShopSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on first access, so the single instance is created lazily
    // and only once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ShopSettingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ShopSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShopSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

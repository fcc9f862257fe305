/*
 * Supplies the SettingPickupAddressViewModel key string as a stateless Factory of String,
 * delegating to KeyModule.provide.
 */
package com.dalvivo.seller.module.address.pickup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingPickupAddressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SettingPickupAddressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same shared instance on every call. InstanceHolder is a nested class, so Java
    // creates that instance only when create is first called.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide returns null; KeyModule.provide returns a fixed
    // literal, so this check passes here.
    return Preconditions.checkNotNullFromProvides(SettingPickupAddressViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SettingPickupAddressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingPickupAddressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

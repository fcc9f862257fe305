/*
 * Supplies the view model key string from
 * SettingShippingShopViewModel_HiltModules.KeyModule.provide. It keeps no state, so create always
 * returns one shared instance held in a nested holder class.
 */
package com.dalvivo.seller.module.address;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingShippingShopViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SettingShippingShopViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded only on the first call to create. Every later call returns that
    // same stateless instance.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SettingShippingShopViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SettingShippingShopViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingShippingShopViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

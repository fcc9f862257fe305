/*
 * Registers SettingPickupAddressViewModel for Hilt view model lookup. BindsModule binds the
 * concrete class as a ViewModel into a map keyed by its fully qualified name. KeyModule
 * contributes the same name string into a key set. The two literals are identical, so the key in
 * the set and the key in the map match.
 */
package com.dalvivo.seller.module.address.pickup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingPickupAddressViewModel_HiltModules {
  private SettingPickupAddressViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete class as ViewModel with no extra code; the StringKey below is the map
     * key, so changing it here alone would part it from the KeyModule string.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.address.pickup.SettingPickupAddressViewModel")
    public abstract ViewModel binds(SettingPickupAddressViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.address.pickup.SettingPickupAddressViewModel";
    }
  }
}

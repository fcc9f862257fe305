/*
 * Registers ShippingInfoViewModel for Hilt view model lookup. BindsModule maps the class to
 * ViewModel under its fully qualified name, and KeyModule adds that same name to a key set. Both
 * literals are spelled the same, so the two entries line up.
 */
package com.dalvivo.seller.module.address.pickup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShippingInfoViewModel_HiltModules {
  private ShippingInfoViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey value must stay equal to the string KeyModule.provide returns, or the map key
     * and the set entry would differ.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.address.pickup.ShippingInfoViewModel")
    public abstract ViewModel binds(ShippingInfoViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.address.pickup.ShippingInfoViewModel";
    }
  }
}

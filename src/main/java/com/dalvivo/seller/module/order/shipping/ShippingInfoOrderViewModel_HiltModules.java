/*
 * Registers ShippingInfoOrderViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule puts the view model into a map under its fully qualified class name, and KeyModule
 * adds that same name to a key set. The two strings must stay identical and change together.
 */
package com.dalvivo.seller.module.order.shipping;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShippingInfoOrderViewModel_HiltModules {
  private ShippingInfoOrderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.order.shipping.ShippingInfoOrderViewModel")
    public abstract ViewModel binds(ShippingInfoOrderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.order.shipping.ShippingInfoOrderViewModel";
    }
  }
}

/*
 * Registers ShippingInfoOrderViewModel with Hilt's view-model lookup in two parts. KeyModule adds
 * the fully qualified class name to the key set, and BindsModule maps that same name to the view
 * model instance. The outer class only groups the two modules and has a private constructor.
 */
package com.dalvivo.ecommerce.module.order.shipping;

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
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.order.shipping.ShippingInfoOrderViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must match the string KeyModule returns exactly, or the key set and the map
     * will disagree.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.order.shipping.ShippingInfoOrderViewModel")
    public abstract ViewModel binds(ShippingInfoOrderViewModel vm);
  }
}

/*
 * Registers OrderManagerSellerViewModel with Hilt's view model lookup in two halves. BindsModule
 * puts the instance binding into a map keyed by the class name string, and KeyModule adds the same
 * string into a key set.
 */
package com.dalvivo.seller.module.order.manager;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrderManagerSellerViewModel_HiltModules {
  private OrderManagerSellerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.order.manager.OrderManagerSellerViewModel")
    public abstract ViewModel binds(OrderManagerSellerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey above exactly, or the key set and the map disagree.
      return "com.dalvivo.seller.module.order.manager.OrderManagerSellerViewModel";
    }
  }
}

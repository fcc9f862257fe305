/*
 * Registers OrderManagerViewModel with Hilt through two Dagger modules. BindsModule binds the
 * instance into a ViewModel map keyed by its class name. KeyModule adds that same name to a string
 * key set.
 */
package com.dalvivo.ecommerce.module.order;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrderManagerViewModel_HiltModules {
  private OrderManagerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey text must stay identical to the string KeyModule returns.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.order.OrderManagerViewModel")
    public abstract ViewModel binds(OrderManagerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.order.OrderManagerViewModel";
    }
  }
}

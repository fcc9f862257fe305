/*
 * Registers OrdersViewModel for Hilt's view model lookup through two modules. BindsModule puts the
 * instance into a map of ViewModel keyed by the class's full name, and KeyModule adds the same
 * name to a set of keys. The two strings must stay identical, or the map entry and the key set
 * fall out of step.
 */
package com.dalvivo.ecommerce.module.order.manager;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrdersViewModel_HiltModules {
  /**
   * The private constructor leaves this class only as a holder for the two nested modules.
   */
  private OrdersViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds rather than Provides: Dagger reuses the existing OrdersViewModel binding and only
     * upcasts it to ViewModel.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.order.manager.OrdersViewModel")
    public abstract ViewModel binds(OrdersViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @SuppressWarnings("KotlinInternal")
    public static String provide() {
      return "com.dalvivo.ecommerce.module.order.manager.OrdersViewModel";
    }
  }
}

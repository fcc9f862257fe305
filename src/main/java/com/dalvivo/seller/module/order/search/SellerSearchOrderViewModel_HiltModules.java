/*
 * Registers SellerSearchOrderViewModel with Hilt's view model lookup. BindsModule adds the view
 * model to a map keyed by its fully qualified class name, and KeyModule adds the same name to the
 * key set.
 */
package com.dalvivo.seller.module.order.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SellerSearchOrderViewModel_HiltModules {
  private SellerSearchOrderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must exactly match the string KeyModule provides, or the key set and the map no
     * longer correspond.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.order.search.SellerSearchOrderViewModel")
    public abstract ViewModel binds(SellerSearchOrderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.order.search.SellerSearchOrderViewModel";
    }
  }
}

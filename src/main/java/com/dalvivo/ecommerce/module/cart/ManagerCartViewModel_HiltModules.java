/*
 * Registers ManagerCartViewModel with Hilt's view model lookup. BindsModule puts the instance into
 * a map keyed by its fully qualified class name, and KeyModule adds that same name to a key set.
 */
package com.dalvivo.ecommerce.module.cart;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ManagerCartViewModel_HiltModules {
  private ManagerCartViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The string key must match KeyModule's returned name exactly, or the map entry and key set
     * fall out of step.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.cart.ManagerCartViewModel")
    public abstract ViewModel binds(ManagerCartViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.cart.ManagerCartViewModel";
    }
  }
}

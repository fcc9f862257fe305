/*
 * Registers CancelOrderViewModel with Hilt's ViewModel lookup. BindsModule maps the instance under
 * its fully qualified class name, and KeyModule adds the same name to the key set.
 */
package com.dalvivo.seller.module.order.cancel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CancelOrderViewModel_HiltModules {
  private CancelOrderViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This StringKey text must match the string KeyModule provides. Otherwise the map entry and
     * the key-set entry no longer pair up.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.order.cancel.CancelOrderViewModel")
    public abstract ViewModel binds(CancelOrderViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.order.cancel.CancelOrderViewModel";
    }
  }
}

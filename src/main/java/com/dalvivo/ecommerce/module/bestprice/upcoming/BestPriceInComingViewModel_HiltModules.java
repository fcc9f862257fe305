/*
 * Registers BestPriceInComingViewModel with the Hilt view-model machinery. One module adds it to a
 * map of ViewModel bindings keyed by its class name; the other adds that name to a key set.
 */
package com.dalvivo.ecommerce.module.bestprice.upcoming;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BestPriceInComingViewModel_HiltModules {
  private BestPriceInComingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string equals the one KeyModule.provide returns, so moving or renaming the class
     * means updating both.
     */
    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.bestprice.upcoming.BestPriceInComingViewModel")
    @IntoMap
    public abstract ViewModel binds(BestPriceInComingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.bestprice.upcoming.BestPriceInComingViewModel";
    }
  }
}

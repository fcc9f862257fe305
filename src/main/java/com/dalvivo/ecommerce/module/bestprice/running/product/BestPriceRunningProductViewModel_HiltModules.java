/*
 * Registers BestPriceRunningProductViewModel with the Hilt view-model machinery through two
 * modules. One adds the view model to a map of ViewModel bindings keyed by its class name; the
 * other adds that same name to a key set.
 */
package com.dalvivo.ecommerce.module.bestprice.running.product;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BestPriceRunningProductViewModel_HiltModules {
  private BestPriceRunningProductViewModel_HiltModules() {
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
    @StringKey("com.dalvivo.ecommerce.module.bestprice.running.product.BestPriceRunningProductViewModel")
    @IntoMap
    public abstract ViewModel binds(
        BestPriceRunningProductViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.bestprice.running.product.BestPriceRunningProductViewModel";
    }
  }
}

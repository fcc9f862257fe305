/*
 * Registers BestPriceViewModel with Hilt's ViewModel support through two Dagger modules. KeyModule
 * puts the class's fully qualified name into the key set. BindsModule maps that name to the
 * ViewModel binding. The two literals must match exactly, or the lookup by key misses the binding.
 */
package com.dalvivo.ecommerce.module.product.bestprice;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BestPriceViewModel_HiltModules {
  private BestPriceViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.product.bestprice.BestPriceViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.product.bestprice.BestPriceViewModel")
    public abstract ViewModel binds(BestPriceViewModel vm);
  }
}

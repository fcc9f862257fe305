/*
 * Registers StockAndPriceViewModel with Hilt's view-model lookup. BindsModule puts the instance
 * into a ViewModel map under the class's full name, and KeyModule adds that same name to a key
 * set. The two strings must stay equal for key and entry to pair up.
 */
package com.dalvivo.seller.module.product.create.stock_price;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StockAndPriceViewModel_HiltModules {
  private StockAndPriceViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.product.create.stock_price.StockAndPriceViewModel")
    public abstract ViewModel binds(StockAndPriceViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.product.create.stock_price.StockAndPriceViewModel";
    }
  }
}

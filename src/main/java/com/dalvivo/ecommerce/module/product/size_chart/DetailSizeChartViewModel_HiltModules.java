/*
 * Registers DetailSizeChartViewModel with Hilt's view model lookup: BindsModule binds the view
 * model into a ViewModel map under its fully qualified class name, and KeyModule adds that same
 * name to the key set. The two string literals must stay identical, or the map entry and its key
 * will not line up.
 */
package com.dalvivo.ecommerce.module.product.size_chart;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DetailSizeChartViewModel_HiltModules {
  private DetailSizeChartViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.product.size_chart.DetailSizeChartViewModel")
    public abstract ViewModel binds(DetailSizeChartViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.product.size_chart.DetailSizeChartViewModel";
    }
  }
}

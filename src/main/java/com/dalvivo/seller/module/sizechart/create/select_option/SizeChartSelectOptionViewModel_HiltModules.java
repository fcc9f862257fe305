/*
 * Registers SizeChartSelectOptionViewModel with Hilt's view-model lookup through two Dagger
 * modules in a holder class that cannot be instantiated. BindsModule maps the view model under its
 * fully qualified class name, and KeyModule adds that same name to the key set.
 */
package com.dalvivo.seller.module.sizechart.create.select_option;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SizeChartSelectOptionViewModel_HiltModules {
  private SizeChartSelectOptionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must stay textually identical to KeyModule.provide's return value, so that both
     * entries refer to this one view model.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.sizechart.create.select_option.SizeChartSelectOptionViewModel")
    public abstract ViewModel binds(SizeChartSelectOptionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.sizechart.create.select_option.SizeChartSelectOptionViewModel";
    }
  }
}

/*
 * Registers SelectIndustryViewModel with Hilt's view-model lookup through two Dagger modules that
 * must use the same string. KeyModule adds the fully qualified class name to the key set, and
 * BindsModule puts the view model into the map under that string. If the class were renamed, both
 * literals would have to change together.
 */
package com.dalvivo.seller.module.statistics.product_rank;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SelectIndustryViewModel_HiltModules {
  /**
   * The private constructor stops instantiation, because the class only groups the two modules.
   */
  private SelectIndustryViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.statistics.product_rank.SelectIndustryViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.statistics.product_rank.SelectIndustryViewModel")
    public abstract ViewModel binds(SelectIndustryViewModel vm);
  }
}

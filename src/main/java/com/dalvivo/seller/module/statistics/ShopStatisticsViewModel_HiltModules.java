/*
 * Registers ShopStatisticsViewModel with Hilt's view-model lookup. BindsModule places the instance
 * in the view-model map under the class's fully qualified name, and KeyModule adds that same name
 * to the key set. The two literals must stay identical to each other and to the real class name
 * for the lookup to succeed.
 */
package com.dalvivo.seller.module.statistics;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShopStatisticsViewModel_HiltModules {
  private ShopStatisticsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.statistics.ShopStatisticsViewModel")
    public abstract ViewModel binds(ShopStatisticsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.statistics.ShopStatisticsViewModel";
    }
  }
}

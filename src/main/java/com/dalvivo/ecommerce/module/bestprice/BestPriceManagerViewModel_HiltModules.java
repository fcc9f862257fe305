/*
 * Registers BestPriceManagerViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule puts the instance into a ViewModel map keyed by a string, and KeyModule adds the
 * same string to a key set. Both strings equal the class's fully qualified name, so moving or
 * renaming the class means changing both.
 */
package com.dalvivo.ecommerce.module.bestprice;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BestPriceManagerViewModel_HiltModules {
  private BestPriceManagerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.bestprice.BestPriceManagerViewModel")
    @IntoMap
    public abstract ViewModel binds(BestPriceManagerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.bestprice.BestPriceManagerViewModel";
    }
  }
}

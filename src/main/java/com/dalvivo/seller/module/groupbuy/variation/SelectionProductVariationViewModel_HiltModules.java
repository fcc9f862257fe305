/*
 * Registers SelectionProductVariationViewModel with Hilt's view-model lookup through two Dagger
 * modules: BindsModule puts the view model into a map keyed by its fully qualified class name, and
 * KeyModule adds that same name to a key set.
 */
package com.dalvivo.seller.module.groupbuy.variation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SelectionProductVariationViewModel_HiltModules {
  private SelectionProductVariationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.groupbuy.variation.SelectionProductVariationViewModel")
    public abstract ViewModel binds(SelectionProductVariationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay identical to the StringKey in BindsModule so the key set and the map name the
      // same entry.
      return "com.dalvivo.seller.module.groupbuy.variation.SelectionProductVariationViewModel";
    }
  }
}

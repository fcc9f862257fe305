/*
 * Registers SelectionProductCreatePromotionViewModel with Hilt's view model lookup through two
 * Dagger modules nested in a holder class that cannot be instantiated. BindsModule puts the view
 * model into a map under its fully qualified class name. KeyModule adds that same name to a key
 * set, and because the strings are identical, the key set entry matches the map key.
 */
package com.dalvivo.seller.module.promotion.selection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SelectionProductCreatePromotionViewModel_HiltModules {
  private SelectionProductCreatePromotionViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.promotion.selection.SelectionProductCreatePromotionViewModel")
    public abstract ViewModel binds(SelectionProductCreatePromotionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.promotion.selection.SelectionProductCreatePromotionViewModel";
    }
  }
}

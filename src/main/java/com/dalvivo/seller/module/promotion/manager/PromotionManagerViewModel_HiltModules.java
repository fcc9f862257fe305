/*
 * Registers PromotionManagerViewModel with Hilt's view model lookup through two Dagger modules
 * nested in a holder class that cannot be instantiated. BindsModule adds the view model to a map
 * keyed by its fully qualified class name. KeyModule adds that same name to a key set, and the two
 * strings are identical so the map entry and the key line up.
 */
package com.dalvivo.seller.module.promotion.manager;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PromotionManagerViewModel_HiltModules {
  private PromotionManagerViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.promotion.manager.PromotionManagerViewModel")
    public abstract ViewModel binds(PromotionManagerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.promotion.manager.PromotionManagerViewModel";
    }
  }
}

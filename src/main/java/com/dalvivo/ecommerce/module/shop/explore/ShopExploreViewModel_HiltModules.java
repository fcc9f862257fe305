/*
 * Registers ShopExploreViewModel with Hilt's view-model lookup. KeyModule adds its fully qualified
 * class name to the key set, and BindsModule maps that same string key to the view model instance.
 * The two strings must stay identical for lookup to line up.
 */
package com.dalvivo.ecommerce.module.shop.explore;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShopExploreViewModel_HiltModules {
  private ShopExploreViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.shop.explore.ShopExploreViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.shop.explore.ShopExploreViewModel")
    public abstract ViewModel binds(ShopExploreViewModel vm);
  }
}

/*
 * Registers ShopGroupBuyViewModel with Hilt's view model lookup. KeyModule adds its class name to
 * a key set, and BindsModule maps that same name to the view model.
 */
package com.dalvivo.modules.main.profile.shop.groupbuy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShopGroupBuyViewModel_HiltModules {
  private ShopGroupBuyViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.modules.main.profile.shop.groupbuy.ShopGroupBuyViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey below must equal the string returned by KeyModule.provide exactly, so the key
     * set and the map name the same entry.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.main.profile.shop.groupbuy.ShopGroupBuyViewModel")
    public abstract ViewModel binds(ShopGroupBuyViewModel vm);
  }
}

/*
 * Registers GroupBuyShopManagerViewModel with Hilt's view model lookup. BindsModule maps its fully
 * qualified class name to the view model, and KeyModule adds that name to a key set.
 */
package com.dalvivo.seller.module.groupbuy.manager;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GroupBuyShopManagerViewModel_HiltModules {
  private GroupBuyShopManagerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must equal the string that KeyModule.provide returns, or the map entry and the
     * key set would disagree.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.groupbuy.manager.GroupBuyShopManagerViewModel")
    public abstract ViewModel binds(GroupBuyShopManagerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.groupbuy.manager.GroupBuyShopManagerViewModel";
    }
  }
}

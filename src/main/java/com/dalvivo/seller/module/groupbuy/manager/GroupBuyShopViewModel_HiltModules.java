/*
 * Registers GroupBuyShopViewModel with Hilt's view model lookup. BindsModule maps its fully
 * qualified class name to the view model, and KeyModule adds that same name to a key set.
 */
package com.dalvivo.seller.module.groupbuy.manager;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GroupBuyShopViewModel_HiltModules {
  private GroupBuyShopViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.groupbuy.manager.GroupBuyShopViewModel")
    public abstract ViewModel binds(GroupBuyShopViewModel vm);
  }

  /**
   * The string returned here must stay identical to the StringKey on BindsModule.binds, so that
   * both registrations refer to the same view model.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.groupbuy.manager.GroupBuyShopViewModel";
    }
  }
}

/*
 * Registers SelectionProductGroupBuyViewModel with Hilt's view model lookup. BindsModule maps its
 * fully qualified class name to the view model, and KeyModule contributes that name to a key set.
 */
package com.dalvivo.seller.module.groupbuy.selection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SelectionProductGroupBuyViewModel_HiltModules {
  private SelectionProductGroupBuyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string here and the one returned by KeyModule.provide must match exactly, since both
     * identify the same view model.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.groupbuy.selection.SelectionProductGroupBuyViewModel")
    public abstract ViewModel binds(SelectionProductGroupBuyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.groupbuy.selection.SelectionProductGroupBuyViewModel";
    }
  }
}

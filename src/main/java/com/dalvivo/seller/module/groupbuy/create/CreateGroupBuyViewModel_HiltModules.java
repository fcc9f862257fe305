/*
 * Registers CreateGroupBuyViewModel for Hilt's view model lookup. KeyModule adds the view model's
 * fully qualified class name to the key set, and BindsModule places the view model in the view
 * model map under that same string.
 */
package com.dalvivo.seller.module.groupbuy.create;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateGroupBuyViewModel_HiltModules {
  private CreateGroupBuyViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @SuppressWarnings("deprecation")
    public static String provide() {
      return "com.dalvivo.seller.module.groupbuy.create.CreateGroupBuyViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This string key matches the one KeyModule returns; editing only one of them would leave the
     * set entry and the map entry out of step.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.groupbuy.create.CreateGroupBuyViewModel")
    public abstract ViewModel binds(CreateGroupBuyViewModel vm);
  }
}

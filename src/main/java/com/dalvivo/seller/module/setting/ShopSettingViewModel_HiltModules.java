/*
 * Registers ShopSettingViewModel for Hilt's view-model lookup. BindsModule places it in a
 * ViewModel map keyed by its fully qualified class name, and KeyModule contributes the same name
 * to a key set. The two strings must stay equal, or the key in the set points at no map entry.
 */
package com.dalvivo.seller.module.setting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShopSettingViewModel_HiltModules {
  /**
   * Never instantiated; it only groups the two modules.
   */
  private ShopSettingViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.setting.ShopSettingViewModel")
    public abstract ViewModel binds(ShopSettingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must exactly match the @StringKey on binds.
      return "com.dalvivo.seller.module.setting.ShopSettingViewModel";
    }
  }
}

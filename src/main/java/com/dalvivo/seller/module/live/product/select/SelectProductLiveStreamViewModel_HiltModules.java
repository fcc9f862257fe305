/*
 * Registers SelectProductLiveStreamViewModel with Hilt's ViewModel lookup in two parts.
 * BindsModule puts the instance into a ViewModel map keyed by the class's fully qualified name.
 * KeyModule adds that same name to a key set.
 */
package com.dalvivo.seller.module.live.product.select;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SelectProductLiveStreamViewModel_HiltModules {
  private SelectProductLiveStreamViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey text equals the string KeyModule provides, which pairs this map entry with its
     * key-set entry. Change both together.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.live.product.select.SelectProductLiveStreamViewModel")
    public abstract ViewModel binds(SelectProductLiveStreamViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.live.product.select.SelectProductLiveStreamViewModel";
    }
  }
}

/*
 * Registers BuyerLiveStreamViewModel with Hilt's view model lookup. BindsModule contributes the
 * view model to a map keyed by its fully qualified class name, and KeyModule contributes that same
 * name to a key set.
 */
package com.dalvivo.ecommerce.module.live_stream;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BuyerLiveStreamViewModel_HiltModules {
  /**
   * Private so the holder is never instantiated; it exists only to group the two modules.
   */
  private BuyerLiveStreamViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey and the string from KeyModule.provide identify the same view model, so a
     * rename or package move must change both at once.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.live_stream.BuyerLiveStreamViewModel")
    public abstract ViewModel binds(BuyerLiveStreamViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds one string to the key set; the value must equal the map key declared in BindsModule.
     */
    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.live_stream.BuyerLiveStreamViewModel";
    }
  }
}

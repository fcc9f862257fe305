/*
 * Registers BuyerListOfLiveStreamingViewModel with Hilt's view model lookup: BindsModule adds it
 * to a map keyed by its class name, and KeyModule adds that same name to a key set.
 */
package com.dalvivo.ecommerce.module.live_stream.list_stream;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BuyerListOfLiveStreamingViewModel_HiltModules {
  private BuyerListOfLiveStreamingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.live_stream.list_stream.BuyerListOfLiveStreamingViewModel")
    public abstract ViewModel binds(BuyerListOfLiveStreamingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey on binds exactly, because the key set and the map are paired by
      // this string.
      return "com.dalvivo.ecommerce.module.live_stream.list_stream.BuyerListOfLiveStreamingViewModel";
    }
  }
}

/*
 * Registers DiscoveryFeedsViewModel with Hilt's ViewModel lookup. KeyModule adds the class name to
 * the key set, and BindsModule places the ViewModel in the map under that same name. The private
 * constructors stop these holders from being instantiated.
 */
package com.dalvivo.modules.main.discovery.feed;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DiscoveryFeedsViewModel_HiltModules {
  private DiscoveryFeedsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey in BindsModule exactly, so that both bindings refer to the same
      // entry.
      return "com.dalvivo.modules.main.discovery.feed.DiscoveryFeedsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.main.discovery.feed.DiscoveryFeedsViewModel")
    public abstract ViewModel binds(DiscoveryFeedsViewModel vm);
  }
}

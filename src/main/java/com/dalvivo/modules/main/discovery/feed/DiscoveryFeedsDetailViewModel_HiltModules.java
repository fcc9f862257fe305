/*
 * Registers DiscoveryFeedsDetailViewModel with Hilt's ViewModel lookup. KeyModule contributes the
 * class name to the key set, and BindsModule puts the ViewModel into the map under that same name.
 * The private constructors prevent instantiation of these holders.
 */
package com.dalvivo.modules.main.discovery.feed;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DiscoveryFeedsDetailViewModel_HiltModules {
  private DiscoveryFeedsDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay identical to the StringKey in BindsModule. If the class moves or is renamed,
      // both strings must change together.
      return "com.dalvivo.modules.main.discovery.feed.DiscoveryFeedsDetailViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.main.discovery.feed.DiscoveryFeedsDetailViewModel")
    public abstract ViewModel binds(DiscoveryFeedsDetailViewModel vm);
  }
}

/*
 * Registers DiscoveryViewModel with Hilt's ViewModel lookup. KeyModule adds the class name to the
 * key set, and BindsModule places the ViewModel in the map under that same name. The private
 * constructors stop these holders from being instantiated.
 */
package com.dalvivo.modules.main.discovery;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DiscoveryViewModel_HiltModules {
  private DiscoveryViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay identical to the StringKey in BindsModule, so that the key set entry and the map
      // entry refer to the same ViewModel.
      return "com.dalvivo.modules.main.discovery.DiscoveryViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.main.discovery.DiscoveryViewModel")
    public abstract ViewModel binds(DiscoveryViewModel vm);
  }
}

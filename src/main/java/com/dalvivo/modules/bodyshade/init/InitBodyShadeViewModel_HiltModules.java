/*
 * Registers InitBodyShadeViewModel for Hilt's view-model lookup in two parts. BindsModule puts the
 * view model into a map keyed by its fully qualified class name. KeyModule adds the same name to a
 * key set.
 */
package com.dalvivo.modules.bodyshade.init;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InitBodyShadeViewModel_HiltModules {
  private InitBodyShadeViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key here and the string returned by KeyModule.provide() are identical, so the map
     * entry and the key-set entry line up.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.bodyshade.init.InitBodyShadeViewModel")
    public abstract ViewModel binds(InitBodyShadeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.modules.bodyshade.init.InitBodyShadeViewModel";
    }
  }
}

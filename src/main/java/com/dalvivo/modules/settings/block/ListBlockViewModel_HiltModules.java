/*
 * Registers ListBlockViewModel for Hilt's view model lookup in two parts. BindsModule puts the
 * instance into a ViewModel map under its fully qualified class name, and KeyModule adds that same
 * name to a key set.
 */
package com.dalvivo.modules.settings.block;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ListBlockViewModel_HiltModules {
  private ListBlockViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key string must stay identical to the KeyModule string and to the class's real name.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.settings.block.ListBlockViewModel")
    public abstract ViewModel binds(ListBlockViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the BindsModule map key exactly.
      return "com.dalvivo.modules.settings.block.ListBlockViewModel";
    }
  }
}

/*
 * Registers MainViewModel with Hilt's view-model lookup. BindsModule binds it into a map of
 * ViewModel entries keyed by its fully qualified class name, and KeyModule contributes that same
 * name to the key set.
 */
package com.dalvivo.modules.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  /**
   * Not instantiable; it only contains the two nested modules.
   */
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The binding exposes the existing MainViewModel binding as a ViewModel under the string key
     * and creates nothing itself.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.main.MainViewModel")
    public abstract ViewModel binds(MainViewModel input);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @SuppressWarnings("ClassNewInstance")
    public static String provide() {
      // Must match the StringKey above, keeping the key set and the map key in step if the class
      // is moved or renamed.
      return "com.dalvivo.modules.main.MainViewModel";
    }
  }
}

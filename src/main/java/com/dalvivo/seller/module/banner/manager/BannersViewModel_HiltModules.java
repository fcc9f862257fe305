/*
 * Registers BannersViewModel with Hilt's view model lookup in two halves. BindsModule places the
 * injected instance into a map of ViewModel entries keyed by the class's fully qualified name.
 * KeyModule adds that same name to a separate set of keys. Both strings have to stay identical for
 * the entry and its key to match.
 */
package com.dalvivo.seller.module.banner.manager;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * This class should only be used with Hilt and is an implementation detail.
 */

@SuppressWarnings("ALL")
public final class BannersViewModel_HiltModules {
  /**
   * A private constructor keeps the outer class from being instantiated; it only groups the two
   * modules.
   */
  private BannersViewModel_HiltModules() {}

  @dagger.Module
  @SuppressWarnings("ALL")
  public static abstract class BindsModule {
    private BindsModule() {}

    /**
     * The StringKey must equal the string KeyModule.provide returns; changing one without the
     * other leaves the map entry and key set out of step.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.banner.manager.BannersViewModel")
    public abstract ViewModel binds(BannersViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings("ALL")
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Same fully qualified name as the StringKey on BindsModule.binds.
      return "com.dalvivo.seller.module.banner.manager.BannersViewModel";
    }
  }
}

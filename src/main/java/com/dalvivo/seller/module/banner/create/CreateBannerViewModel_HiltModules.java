/*
 * Registers CreateBannerViewModel with Hilt's view model lookup in two halves. BindsModule places
 * the injected instance into a map of ViewModel entries keyed by the class's fully qualified name.
 * KeyModule adds that same name to a separate set of keys. The two strings have to stay identical
 * for the entry and its key to match.
 */
package com.dalvivo.seller.module.banner.create;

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
public final class CreateBannerViewModel_HiltModules {
  /**
   * A private constructor keeps the outer class from being instantiated; it only groups the two
   * modules.
   */
  private CreateBannerViewModel_HiltModules() {}

  @dagger.Module
  @SuppressWarnings("ALL")
  public static abstract class BindsModule {
    private BindsModule() {}

    /**
     * The StringKey must equal the string KeyModule.provide returns; changing one without the
     * other leaves the map entry and the key set out of step.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.banner.create.CreateBannerViewModel")
    public abstract ViewModel binds(CreateBannerViewModel vm);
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
      return "com.dalvivo.seller.module.banner.create.CreateBannerViewModel";
    }
  }
}

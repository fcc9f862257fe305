/*
 * Registers BLookDetailViewModel with Hilt's view-model lookup. BindsModule adds the view model to
 * the HiltViewModelMap under its fully qualified class name, and KeyModule contributes that same
 * name to the key set. The two strings must stay identical so the key resolves to the bound view
 * model.
 */
package com.dalvivo.ecommerce.module.blook.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BLookDetailViewModel_HiltModules {
  private BLookDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.blook.detail.BLookDetailViewModel")
    public abstract ViewModel binds(BLookDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey on binds character for character, or the key set and the map fall
      // out of step.
      return "com.dalvivo.ecommerce.module.blook.detail.BLookDetailViewModel";
    }
  }
}

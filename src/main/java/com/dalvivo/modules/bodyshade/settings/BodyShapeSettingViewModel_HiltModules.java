/*
 * Registers BodyShapeSettingViewModel with Hilt's ViewModel lookup. BindsModule puts the ViewModel
 * into a ViewModel map under a string key, and KeyModule adds the same string to a key set.
 */
package com.dalvivo.modules.bodyshade.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BodyShapeSettingViewModel_HiltModules {
  private BodyShapeSettingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.bodyshade.settings.BodyShapeSettingViewModel")
    public abstract ViewModel binds(BodyShapeSettingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.modules.bodyshade.settings.BodyShapeSettingViewModel";
    }
  }
}

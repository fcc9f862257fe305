/*
 * Registers SettingLanguageViewModel for view-model lookup in two parts. BindsModule puts the view
 * model into a map keyed by its fully qualified class name. KeyModule adds that same name to a key
 * set.
 */
package com.dalvivo.modules.settings.language;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingLanguageViewModel_HiltModules {
  private SettingLanguageViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string from KeyModule must stay identical for both entries to point at
     * the same view model.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.settings.language.SettingLanguageViewModel")
    public abstract ViewModel binds(SettingLanguageViewModel viewmodel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.modules.settings.language.SettingLanguageViewModel";
    }
  }
}

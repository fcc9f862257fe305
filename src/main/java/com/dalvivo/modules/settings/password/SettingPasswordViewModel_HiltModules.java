/*
 * Registers SettingPasswordViewModel with Hilt's view model lookup. BindsModule adds it to a
 * ViewModel map under its fully qualified class name. KeyModule puts the same name into the key
 * set. Both literals must match exactly.
 */
package com.dalvivo.modules.settings.password;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingPasswordViewModel_HiltModules {
  private SettingPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.settings.password.SettingPasswordViewModel")
    public abstract ViewModel binds(SettingPasswordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey value on binds above.
      return "com.dalvivo.modules.settings.password.SettingPasswordViewModel";
    }
  }
}

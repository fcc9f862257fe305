/*
 * Registers SettingProfileViewModel with Hilt's view model lookup. BindsModule maps it into the
 * ViewModel multibinding under its fully qualified class name. KeyModule adds that name to the key
 * set. Both strings must stay identical.
 */
package com.dalvivo.modules.settings.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingProfileViewModel_HiltModules {
  private SettingProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.settings.profile.SettingProfileViewModel")
    public abstract ViewModel binds(SettingProfileViewModel vm);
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
      return "com.dalvivo.modules.settings.profile.SettingProfileViewModel";
    }
  }
}

/*
 * Registers ProfileHomeViewModel with Hilt's view-model lookup in two parts. KeyModule adds the
 * class's fully qualified name to a set of keys, and BindsModule puts the view model into a map
 * under that same string. The two strings must stay identical for the lookup to match.
 */
package com.dalvivo.modules.main.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileHomeViewModel_HiltModules {
  private ProfileHomeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.modules.main.profile.ProfileHomeViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.main.profile.ProfileHomeViewModel")
    public abstract ViewModel binds(ProfileHomeViewModel vm);
  }
}

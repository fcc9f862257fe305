/*
 * Registers ProfileFollowViewModel with Hilt's view model lookup: KeyModule adds the fully
 * qualified class name to the key set, and BindsModule maps that same name to the view model bound
 * as a ViewModel. Both string literals must stay identical so the two entries describe one
 * binding.
 */
package com.dalvivo.modules.follow;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileFollowViewModel_HiltModules {
  private ProfileFollowViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.modules.follow.ProfileFollowViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.follow.ProfileFollowViewModel")
    public abstract ViewModel binds(ProfileFollowViewModel vm);
  }
}

/*
 * Registers InitFollowerViewModel with Hilt's view-model lookup. BindsModule adds the instance to
 * a ViewModel map keyed by its fully qualified class name, and KeyModule adds the identical name
 * to the HiltViewModelMap key set. Matching strings let the key-set entry and the map entry line
 * up.
 */
package com.dalvivo.modules.me.follow.init;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InitFollowerViewModel_HiltModules {
  private InitFollowerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.me.follow.init.InitFollowerViewModel")
    public abstract ViewModel binds(InitFollowerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.modules.me.follow.init.InitFollowerViewModel";
    }
  }
}

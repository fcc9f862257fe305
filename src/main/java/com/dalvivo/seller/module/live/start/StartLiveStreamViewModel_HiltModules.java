/*
 * Registers StartLiveStreamViewModel with Hilt's ViewModel lookup. BindsModule maps the ViewModel
 * under its fully qualified class name. KeyModule contributes that same name to the key set that
 * Hilt checks.
 */
package com.dalvivo.seller.module.live.start;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StartLiveStreamViewModel_HiltModules {
  private StartLiveStreamViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must stay identical to the string KeyModule returns, so the map entry and the
     * key-set entry refer to the same ViewModel.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.live.start.StartLiveStreamViewModel")
    public abstract ViewModel binds(StartLiveStreamViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.live.start.StartLiveStreamViewModel";
    }
  }
}

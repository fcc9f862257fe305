/*
 * Registers BaseSearchViewModel with Hilt's view-model lookup. BindsModule puts the instance into
 * a map keyed by its fully qualified class name, and KeyModule adds the same name to a key set.
 * The two strings must match exactly, or lookup by key will not find the binding.
 */
package com.dalvivo.modules.search.base;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BaseSearchViewModel_HiltModules {
  private BaseSearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.search.base.BaseSearchViewModel")
    public abstract ViewModel binds(BaseSearchViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.modules.search.base.BaseSearchViewModel";
    }
  }
}

/*
 * Registers HomeSearchViewModel with Hilt's view model lookup. One module adds its class name to a
 * key set, and the other binds the view model into a string-keyed map under that same name.
 */
package com.dalvivo.modules.search.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeSearchViewModel_HiltModules {
  private HomeSearchViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // This string must equal the @StringKey in BindsModule and the view model's full class name;
      // renaming or moving the class requires changing both.
      return "com.dalvivo.modules.search.home.HomeSearchViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.search.home.HomeSearchViewModel")
    public abstract ViewModel binds(HomeSearchViewModel vm);
  }
}

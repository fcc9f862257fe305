/*
 * Registers InitInterestViewModel for Hilt's view-model lookup. BindsModule places the view model
 * into the ViewModel map under its fully qualified class name. KeyModule adds that same name to
 * the key set.
 */
package com.dalvivo.modules.suggest.interest;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InitInterestViewModel_HiltModules {
  private InitInterestViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.suggest.interest.InitInterestViewModel")
    public abstract ViewModel binds(InitInterestViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Same string as the StringKey on binds, so the key set and the map entry name the same view
      // model.
      return "com.dalvivo.modules.suggest.interest.InitInterestViewModel";
    }
  }
}

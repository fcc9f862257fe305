/*
 * Registers NewFeedViewModel with Hilt's view-model lookup through two Dagger modules that share
 * one class-name key. KeyModule adds the name to a key set, and BindsModule maps the same name to
 * the view model, bound as a ViewModel.
 */
package com.dalvivo.modules.main.home.newfeed;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NewFeedViewModel_HiltModules {
  private NewFeedViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // This string must stay identical to the StringKey in BindsModule.
      return "com.dalvivo.modules.main.home.newfeed.NewFeedViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.main.home.newfeed.NewFeedViewModel")
    public abstract ViewModel binds(NewFeedViewModel vm);
  }
}

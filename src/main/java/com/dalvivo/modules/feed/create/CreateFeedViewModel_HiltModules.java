/*
 * Registers CreateFeedViewModel with Hilt's ViewModel lookup. KeyModule adds the class name to the
 * key set, and BindsModule maps the instance under the same string. Both strings must match
 * exactly, or the ViewModel cannot be found.
 */
package com.dalvivo.modules.feed.create;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateFeedViewModel_HiltModules {
  private CreateFeedViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.modules.feed.create.CreateFeedViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.feed.create.CreateFeedViewModel")
    public abstract ViewModel binds(CreateFeedViewModel vm);
  }
}

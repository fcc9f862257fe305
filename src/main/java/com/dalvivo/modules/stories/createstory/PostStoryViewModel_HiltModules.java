/*
 * Registers PostStoryViewModel for Hilt's view-model lookup. BindsModule puts the view model into
 * the ViewModel map, keyed by its fully qualified class name. KeyModule adds that same name to the
 * key set.
 */
package com.dalvivo.modules.stories.createstory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PostStoryViewModel_HiltModules {
  private PostStoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.stories.createstory.PostStoryViewModel")
    public abstract ViewModel binds(PostStoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Same string as the StringKey on binds, so both modules refer to one entry.
      return "com.dalvivo.modules.stories.createstory.PostStoryViewModel";
    }
  }
}

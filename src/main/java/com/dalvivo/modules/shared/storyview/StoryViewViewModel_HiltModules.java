/*
 * Registers StoryViewViewModel with Hilt's view model lookup. KeyModule contributes its fully
 * qualified class name to a key set, and BindsModule binds the same name to the view model in a
 * map, so the two strings must match exactly.
 */
package com.dalvivo.modules.shared.storyview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StoryViewViewModel_HiltModules {
  /**
   * Never instantiated; the class only groups the nested modules.
   */
  private StoryViewViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Same text as the StringKey below; if one changes without the other, the set and map
      // entries describe different keys.
      return "com.dalvivo.modules.shared.storyview.StoryViewViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the map under the class-name key as a plain ViewModel.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.shared.storyview.StoryViewViewModel")
    public abstract ViewModel binds(StoryViewViewModel vm);
  }
}

/*
 * Registers SearchExploreViewModel with Hilt's view model lookup. BindsModule puts the instance
 * into a map keyed by its fully qualified class name, and KeyModule adds that same string to a key
 * set. The two strings are written out separately, so a rename or package move must update both.
 */
package com.dalvivo.modules.search.explore;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchExploreViewModel_HiltModules {
  private SearchExploreViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.search.explore.SearchExploreViewModel")
    public abstract ViewModel binds(SearchExploreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.modules.search.explore.SearchExploreViewModel";
    }
  }
}

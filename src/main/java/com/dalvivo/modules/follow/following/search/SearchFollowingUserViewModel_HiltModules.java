/*
 * Registers SearchFollowingUserViewModel with Hilt's view-model lookup in two parts. BindsModule
 * puts the view model into a map of ViewModel bindings under its fully qualified class name, and
 * KeyModule adds that same name to a key set, so each key-set entry matches a map entry.
 */
package com.dalvivo.modules.follow.following.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchFollowingUserViewModel_HiltModules {
  /**
   * Private constructor: the class serves only as a container for the two nested modules.
   */
  private SearchFollowingUserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds exposes the existing view model binding as a ViewModel under the string key, without
     * creating anything itself.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.follow.following.search.SearchFollowingUserViewModel")
    public abstract ViewModel binds(SearchFollowingUserViewModel input);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @SuppressWarnings("ClassNewInstance")
    public static String provide() {
      // Must stay equal to the StringKey above so the key set and the map refer to the same entry.
      return "com.dalvivo.modules.follow.following.search.SearchFollowingUserViewModel";
    }
  }
}

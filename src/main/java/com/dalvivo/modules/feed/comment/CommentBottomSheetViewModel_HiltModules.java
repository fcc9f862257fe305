/*
 * Registers CommentBottomSheetViewModel with Hilt's ViewModel lookup. KeyModule adds the class
 * name to the key set, and BindsModule puts the instance into the map under the same string key.
 * The two strings must stay identical for the lookup to find the binding.
 */
package com.dalvivo.modules.feed.comment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CommentBottomSheetViewModel_HiltModules {
  private CommentBottomSheetViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.modules.feed.comment.CommentBottomSheetViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.feed.comment.CommentBottomSheetViewModel")
    public abstract ViewModel binds(CommentBottomSheetViewModel vm);
  }
}

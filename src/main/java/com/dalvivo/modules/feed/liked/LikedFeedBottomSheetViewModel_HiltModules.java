/*
 * Registers LikedFeedBottomSheetViewModel with Hilt's view model lookup in two parts: KeyModule
 * adds the class name to the key set, and BindsModule maps that same name to the view model bound
 * as a plain ViewModel. The two string literals must stay identical so both entries name the same
 * binding.
 */
package com.dalvivo.modules.feed.liked;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LikedFeedBottomSheetViewModel_HiltModules {
  private LikedFeedBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.modules.feed.liked.LikedFeedBottomSheetViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.feed.liked.LikedFeedBottomSheetViewModel")
    public abstract ViewModel binds(LikedFeedBottomSheetViewModel vm);
  }
}

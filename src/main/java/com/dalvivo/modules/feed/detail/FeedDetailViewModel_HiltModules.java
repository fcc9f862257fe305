/*
 * Registers FeedDetailViewModel for Hilt's view-model lookup. BindsModule puts the view model into
 * a ViewModel map under its full class-name string, and KeyModule contributes that same string to
 * the key set. Both literals must stay identical and must match the class's real package and name.
 */
package com.dalvivo.modules.feed.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FeedDetailViewModel_HiltModules {
  private FeedDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.feed.detail.FeedDetailViewModel")
    public abstract ViewModel binds(FeedDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {

      // Must equal the StringKey on BindsModule.binds exactly, or the key and the map entry would
      // name different view models.
      return "com.dalvivo.modules.feed.detail.FeedDetailViewModel"; }
  }
}

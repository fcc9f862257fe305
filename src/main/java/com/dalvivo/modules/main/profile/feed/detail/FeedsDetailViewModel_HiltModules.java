/*
 * Registers FeedsDetailViewModel with Hilt's view-model lookup: BindsModule puts it into a
 * ViewModel map under its fully qualified class name, and KeyModule adds that same name to the key
 * set.
 */
package com.dalvivo.modules.main.profile.feed.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FeedsDetailViewModel_HiltModules {
  private FeedsDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.main.profile.feed.detail.FeedsDetailViewModel")
    public abstract ViewModel binds(FeedsDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal both the class's fully qualified name and the StringKey above; if they differ,
      // lookup by class name finds no entry.
      return "com.dalvivo.modules.main.profile.feed.detail.FeedsDetailViewModel";
    }
  }
}

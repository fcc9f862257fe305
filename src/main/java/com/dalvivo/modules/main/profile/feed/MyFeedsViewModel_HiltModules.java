/*
 * Registers MyFeedsViewModel with Hilt's view model lookup. BindsModule places the instance in a
 * map under its class name string, and KeyModule adds that string to the key set.
 */
package com.dalvivo.modules.main.profile.feed;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyFeedsViewModel_HiltModules {
  private MyFeedsViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * This StringKey must match the string returned by KeyModule.provide exactly.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.main.profile.feed.MyFeedsViewModel")
    public abstract ViewModel binds(MyFeedsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.modules.main.profile.feed.MyFeedsViewModel";
    }
  }
}

/*
 * Registers UserFeedsViewModel with Hilt's view-model lookup. BindsModule maps it as a ViewModel
 * under its fully qualified class name, and KeyModule adds the same name to the key set. The two
 * string literals must stay equal so that the key finds its binding.
 */
package com.dalvivo.modules.user.posts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserFeedsViewModel_HiltModules {
  private UserFeedsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.user.posts.UserFeedsViewModel")
    public abstract ViewModel binds(UserFeedsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.modules.user.posts.UserFeedsViewModel";
    }
  }
}

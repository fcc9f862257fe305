/*
 * Registers UpdateImageCoverViewModel with Hilt's view model lookup. BindsModule maps the class
 * name string to the instance, and KeyModule contributes the same string to the key set.
 */
package com.dalvivo.modules.main.profile.cover;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UpdateImageCoverViewModel_HiltModules {
  private UpdateImageCoverViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * The StringKey value must stay identical to the string KeyModule.provide returns, so that
     * lookup by key finds this binding.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.main.profile.cover.UpdateImageCoverViewModel")
    public abstract ViewModel binds(UpdateImageCoverViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.modules.main.profile.cover.UpdateImageCoverViewModel";
    }
  }
}

/*
 * Registers PersonalViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule puts the instance into a map keyed by the class's fully qualified name, and
 * KeyModule adds that same name to a key set. The two strings must stay identical so the key set
 * and the map agree.
 */
package com.dalvivo.modules.main.profile.personal;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PersonalViewModel_HiltModules {
  private PersonalViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.main.profile.personal.PersonalViewModel")
    public abstract ViewModel binds(PersonalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.modules.main.profile.personal.PersonalViewModel";
    }
  }
}

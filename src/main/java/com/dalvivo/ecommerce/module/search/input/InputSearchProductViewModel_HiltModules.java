/*
 * Registers InputSearchProductViewModel with Hilt's view model lookup. BindsModule puts the
 * instance into a map keyed by class name, and KeyModule adds the same name to a key set. The
 * private constructors keep these holders from being instantiated.
 */
package com.dalvivo.ecommerce.module.search.input;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InputSearchProductViewModel_HiltModules {
  private InputSearchProductViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.search.input.InputSearchProductViewModel")
    public abstract ViewModel binds(InputSearchProductViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.search.input.InputSearchProductViewModel";
    }
  }
}

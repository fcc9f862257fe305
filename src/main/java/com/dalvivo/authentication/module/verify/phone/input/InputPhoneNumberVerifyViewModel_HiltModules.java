/*
 * Registers InputPhoneNumberVerifyViewModel with Hilt's view model lookup. BindsModule puts the
 * view model into a map keyed by its fully qualified class name, and KeyModule adds the same name
 * to a key set.
 */
package com.dalvivo.authentication.module.verify.phone.input;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InputPhoneNumberVerifyViewModel_HiltModules {
  private InputPhoneNumberVerifyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.authentication.module.verify.phone.input.InputPhoneNumberVerifyViewModel")
    public abstract ViewModel binds(InputPhoneNumberVerifyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.authentication.module.verify.phone.input.InputPhoneNumberVerifyViewModel";
    }
  }
}

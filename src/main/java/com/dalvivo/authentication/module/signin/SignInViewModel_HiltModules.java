/*
 * Registers SignInViewModel with Hilt's view-model lookup in two parts. BindsModule puts the view
 * model into the ViewModel map under its fully qualified class name, and KeyModule contributes
 * that same name to the key set. Both string literals have to stay identical to each other, so
 * moving or renaming the class means updating both.
 */
package com.dalvivo.authentication.module.signin;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SignInViewModel_HiltModules {
  private SignInViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.authentication.module.signin.SignInViewModel")
    public abstract ViewModel binds(SignInViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.authentication.module.signin.SignInViewModel";
    }
  }
}

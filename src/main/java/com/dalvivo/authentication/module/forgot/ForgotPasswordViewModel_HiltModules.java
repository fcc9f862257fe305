/*
 * Registers ForgotPasswordViewModel with Hilt's view-model lookup in two parts. BindsModule puts
 * the view model into a string-keyed map of ViewModel bindings, and KeyModule adds the same string
 * to a key set. Both use the class's fully qualified name as an exact literal, so moving or
 * renaming the class means changing both strings together.
 */
package com.dalvivo.authentication.module.forgot;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ForgotPasswordViewModel_HiltModules {
  private ForgotPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.authentication.module.forgot.ForgotPasswordViewModel")
    public abstract ViewModel binds(ForgotPasswordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.authentication.module.forgot.ForgotPasswordViewModel";
    }
  }
}

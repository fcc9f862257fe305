/*
 * Registers BBookViewModel for Hilt. BindsModule maps its fully qualified class name to the
 * instance in the ViewModel multibinding. KeyModule contributes the same name to the key set, so
 * both strings must match.
 */
package com.dalvivo.modules.main.profile.bbook;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BBookViewModel_HiltModules {
  private BBookViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.main.profile.bbook.BBookViewModel")
    public abstract ViewModel binds(BBookViewModel bbookviewmodel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the @StringKey value on BindsModule.binds.
      return "com.dalvivo.modules.main.profile.bbook.BBookViewModel";
    }
  }
}

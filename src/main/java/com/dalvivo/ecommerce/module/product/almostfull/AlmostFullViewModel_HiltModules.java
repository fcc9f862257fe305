/*
 * Registers AlmostFullViewModel with Hilt's ViewModel lookup under its fully qualified class name.
 */
package com.dalvivo.ecommerce.module.product.almostfull;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AlmostFullViewModel_HiltModules {
  private AlmostFullViewModel_HiltModules() {
  }

  /**
   * Binds the ViewModel into the HiltViewModelMap under a string key. That key has to be identical
   * to the string KeyModule returns.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.product.almostfull.AlmostFullViewModel")
    public abstract ViewModel binds(AlmostFullViewModel vm);
  }

  /**
   * Adds the matching class-name string to the key set of available ViewModels. provide() is
   * static, so the module is never instantiated.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.product.almostfull.AlmostFullViewModel";
    }
  }
}

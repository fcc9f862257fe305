/*
 * Registers HomeCommerceViewModel with Hilt's view model lookup. KeyModule contributes the class's
 * fully qualified name to the key set, and BindsModule maps that same string to the view model, so
 * the two strings must stay identical.
 */
package com.dalvivo.ecommerce.module.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeCommerceViewModel_HiltModules {
  /**
   * Private constructor: the class only groups the two nested modules.
   */
  private HomeCommerceViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.home.HomeCommerceViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.home.HomeCommerceViewModel")
    public abstract ViewModel binds(HomeCommerceViewModel vm);
  }
}

/*
 * Registers CountsCenterEcommerceViewModel with Hilt's view model lookup. BindsModule maps the
 * view model into a ViewModel map under its fully qualified class name, and KeyModule adds that
 * same name to a key set, so the two strings must stay identical.
 */
package com.dalvivo.ecommerce.module.base;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CountsCenterEcommerceViewModel_HiltModules {
  /**
   * Holds only the nested modules and is never instantiated.
   */
  private CountsCenterEcommerceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.base.CountsCenterEcommerceViewModel")
    public abstract ViewModel binds(CountsCenterEcommerceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.base.CountsCenterEcommerceViewModel";
    }
  }
}

/*
 * Registers ProductNewestViewModel with Hilt's ViewModel lookup through two Dagger modules.
 * BindsModule puts the ViewModel into a map under its fully qualified class name, and KeyModule
 * adds that same string to a key set. Both strings must match exactly for the lookup to pair the
 * key with its binding.
 */
package com.dalvivo.ecommerce.module.product.newest;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductNewestViewModel_HiltModules {
  /**
   * Private constructor, so this holder of nested modules is never instantiated.
   */
  private ProductNewestViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete ViewModel as the ViewModel supertype under the string key, without
     * writing any construction code here.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.product.newest.ProductNewestViewModel")
    public abstract ViewModel binds(ProductNewestViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the class-name string to a set, so the key can be looked up separately from the
     * map entry above.
     */
    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.product.newest.ProductNewestViewModel";
    }
  }
}

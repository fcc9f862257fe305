/*
 * Registers ProductTopSearchViewModel with Hilt's view model lookup. BindsModule puts the view
 * model into a map keyed by its fully qualified class name, and KeyModule adds the same name to a
 * key set.
 */
package com.dalvivo.ecommerce.module.home.topsearch;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductTopSearchViewModel_HiltModules {
  /**
   * Private so the outer holder class is never instantiated; it only groups the two modules.
   */
  private ProductTopSearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey here and the string returned by KeyModule.provide name the same view model, so
     * a rename or package move must update both together.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.home.topsearch.ProductTopSearchViewModel")
    public abstract ViewModel binds(ProductTopSearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes one entry to a set of strings; the value must stay equal to the map key in
     * BindsModule.
     */
    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.home.topsearch.ProductTopSearchViewModel";
    }
  }
}

/*
 * Registers ProductCustomCollectionViewModel with Hilt's view model lookup. BindsModule puts the
 * instance into a map of ViewModel keyed by its fully qualified class name, and KeyModule adds the
 * same name to a key set. The two strings must match character for character, so a rename or
 * package move has to update both.
 */
package com.dalvivo.ecommerce.module.home.custom_collection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductCustomCollectionViewModel_HiltModules {
  private ProductCustomCollectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.home.custom_collection.ProductCustomCollectionViewModel")
    public abstract ViewModel binds(ProductCustomCollectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.home.custom_collection.ProductCustomCollectionViewModel";
    }
  }
}

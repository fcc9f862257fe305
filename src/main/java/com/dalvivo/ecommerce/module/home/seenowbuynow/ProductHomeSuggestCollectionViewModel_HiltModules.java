/*
 * Registers ProductHomeSuggestCollectionViewModel with Hilt's view-model lookup under its fully
 * qualified class name. BindsModule puts the view model binding into a map keyed by that string,
 * and KeyModule adds the same string to a set of keys.
 */
package com.dalvivo.ecommerce.module.home.seenowbuynow;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductHomeSuggestCollectionViewModel_HiltModules {
  private ProductHomeSuggestCollectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.home.seenowbuynow.ProductHomeSuggestCollectionViewModel")
    public abstract ViewModel binds(ProductHomeSuggestCollectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay identical to the @StringKey in BindsModule so the key set and the map name the
      // same entry.
      return "com.dalvivo.ecommerce.module.home.seenowbuynow.ProductHomeSuggestCollectionViewModel";
    }
  }
}

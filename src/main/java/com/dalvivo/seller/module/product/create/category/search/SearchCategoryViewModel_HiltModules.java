/*
 * Registers SearchCategoryViewModel with Hilt's view-model lookup. BindsModule adds it to a map
 * keyed by its fully qualified class name, and KeyModule adds the same name to a key set.
 */
package com.dalvivo.seller.module.product.create.category.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchCategoryViewModel_HiltModules {
  private SearchCategoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.product.create.category.search.SearchCategoryViewModel")
    public abstract ViewModel binds(SearchCategoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned string must stay identical to the StringKey on BindsModule.binds so that the
     * key set and the map entry match.
     */
    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.product.create.category.search.SearchCategoryViewModel";
    }
  }
}

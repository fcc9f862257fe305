/*
 * Registers SearchShopsResultViewModel with Hilt's view-model lookup. BindsModule places the
 * instance into a map under the class's fully qualified name. KeyModule contributes that same name
 * to a key set. The two string literals are identical, and that equality ties the key-set entry to
 * its map entry.
 */
package com.dalvivo.ecommerce.module.search.categoryshop.shoplist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchShopsResultViewModel_HiltModules {
  /**
   * The private constructor keeps the outer class a plain container for the two nested modules.
   */
  private SearchShopsResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.search.categoryshop.shoplist.SearchShopsResultViewModel")
    public abstract ViewModel binds(SearchShopsResultViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.search.categoryshop.shoplist.SearchShopsResultViewModel";
    }
  }
}

/*
 * Registers SearchCategoryShopViewModel with Hilt's view-model lookup through two Dagger modules.
 * One binds the view model into a map keyed by its class-name string, and the other adds that same
 * string to a key set.
 */
package com.dalvivo.ecommerce.module.search.categoryshop;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchCategoryShopViewModel_HiltModules {
  /**
   * Private, so this holder of the two modules cannot be instantiated from outside.
   */
  private SearchCategoryShopViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.search.categoryshop.SearchCategoryShopViewModel")
    public abstract ViewModel binds(SearchCategoryShopViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.search.categoryshop.SearchCategoryShopViewModel";
    }
  }
}

/*
 * Registers SearchShopViewModel with Hilt's view model lookup. BindsModule binds the class into a
 * map keyed by its fully qualified name, and KeyModule adds the same name to the key set. Both
 * strings must equal the class name, or the map key and the key set will not match.
 */
package com.dalvivo.ecommerce.module.search.shop;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchShopViewModel_HiltModules {
  private SearchShopViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.search.shop.SearchShopViewModel")
    public abstract ViewModel binds(SearchShopViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.search.shop.SearchShopViewModel";
    }
  }
}

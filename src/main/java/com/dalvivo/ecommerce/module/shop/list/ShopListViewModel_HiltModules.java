/*
 * Registers ShopListViewModel with Hilt's view model lookup in two parts. BindsModule puts the
 * instance into a map under the class's fully qualified name, and KeyModule contributes that same
 * name to a key set. The two strings must stay identical so the key set and the map refer to one
 * entry.
 */
package com.dalvivo.ecommerce.module.shop.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShopListViewModel_HiltModules {
  private ShopListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.shop.list.ShopListViewModel")
    public abstract ViewModel binds(ShopListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey on BindsModule.binds, since the key set and the map are matched
      // by this string.
      return "com.dalvivo.ecommerce.module.shop.list.ShopListViewModel";
    }
  }
}

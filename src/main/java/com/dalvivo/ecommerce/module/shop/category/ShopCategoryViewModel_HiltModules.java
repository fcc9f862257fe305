/*
 * Registers ShopCategoryViewModel with Hilt's ViewModel lookup in two parts. One module binds the
 * class into the ViewModel map under a string key. The other contributes the same string to the
 * key set. Both strings must stay identical to each other and to the class's fully qualified name.
 */
package com.dalvivo.ecommerce.module.shop.category;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShopCategoryViewModel_HiltModules {
  private ShopCategoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no factory code of its own. It exposes the concrete ShopCategoryViewModel as a
     * ViewModel entry in the map.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.shop.category.ShopCategoryViewModel")
    public abstract ViewModel binds(ShopCategoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.shop.category.ShopCategoryViewModel";
    }
  }
}

/*
 * Registers ShopProductViewModel with Hilt. BindsModule puts it into the view model map under its
 * fully qualified class name, and KeyModule adds that same name to the key set.
 */
package com.dalvivo.ecommerce.module.shop.product;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShopProductViewModel_HiltModules {
  private ShopProductViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.shop.product.ShopProductViewModel")
    public abstract ViewModel binds(ShopProductViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay identical to the StringKey on binds, because the map entry and the key set entry
      // are paired by this exact string.
      return "com.dalvivo.ecommerce.module.shop.product.ShopProductViewModel";
    }
  }
}

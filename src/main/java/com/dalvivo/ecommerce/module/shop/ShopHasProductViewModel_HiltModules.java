/*
 * Registers ShopHasProductViewModel with Hilt's view-model lookup. KeyModule adds its class name
 * to the key set, and BindsModule maps that same name to the instance as a ViewModel.
 */
package com.dalvivo.ecommerce.module.shop;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShopHasProductViewModel_HiltModules {
  private ShopHasProductViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.shop.ShopHasProductViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.shop.ShopHasProductViewModel")
    public abstract ViewModel binds(ShopHasProductViewModel vm);
  }
}

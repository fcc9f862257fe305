/*
 * Registers CreateShopViewModel with Hilt's ViewModel lookup in two parts. One module binds the
 * class into the ViewModel map under a string key. The other contributes the same string to the
 * key set. Both strings must stay identical to each other and to the class's fully qualified name.
 */
package com.dalvivo.ecommerce.module.shop.create;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateShopViewModel_HiltModules {
  private CreateShopViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds has no body; it exposes the concrete CreateShopViewModel as a ViewModel entry in the
     * map.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.shop.create.CreateShopViewModel")
    public abstract ViewModel binds(CreateShopViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.shop.create.CreateShopViewModel";
    }
  }
}

/*
 * Registers CategoryShopViewModel with Hilt's view model lookup through two Dagger modules.
 * KeyModule adds the class's fully qualified name to the HiltViewModelMap key set, and BindsModule
 * maps that same string to the view model typed as ViewModel, so the two strings must match
 * exactly.
 */
package com.dalvivo.ecommerce.module.home.shopcategory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CategoryShopViewModel_HiltModules {
  private CategoryShopViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey on binds below, character for character.
      return "com.dalvivo.ecommerce.module.home.shopcategory.CategoryShopViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel under its class name; no body is needed because
     * Dagger only reads the signature.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.home.shopcategory.CategoryShopViewModel")
    public abstract ViewModel binds(CategoryShopViewModel vm);
  }
}

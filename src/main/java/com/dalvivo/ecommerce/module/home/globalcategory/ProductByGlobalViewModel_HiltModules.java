/*
 * Registers ProductByGlobalViewModel with Hilt's view model lookup. BindsModule maps the instance
 * into the ViewModel map under its fully qualified class name, and KeyModule adds that same name
 * to the key set. The two literals have to match exactly, so a class move or rename must update
 * both.
 */
package com.dalvivo.ecommerce.module.home.globalcategory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductByGlobalViewModel_HiltModules {
  private ProductByGlobalViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.home.globalcategory.ProductByGlobalViewModel")
    public abstract ViewModel binds(ProductByGlobalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.home.globalcategory.ProductByGlobalViewModel";
    }
  }
}

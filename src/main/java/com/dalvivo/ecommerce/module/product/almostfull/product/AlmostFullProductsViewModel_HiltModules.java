/*
 * Registers AlmostFullProductsViewModel with Hilt's ViewModel support through two Dagger modules.
 * KeyModule adds the class's fully qualified name to the key set. BindsModule maps that same name
 * to the ViewModel binding. The two string literals must stay identical, or a lookup by key will
 * not find the binding.
 */
package com.dalvivo.ecommerce.module.product.almostfull.product;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AlmostFullProductsViewModel_HiltModules {
  private AlmostFullProductsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.product.almostfull.product.AlmostFullProductsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.product.almostfull.product.AlmostFullProductsViewModel")
    public abstract ViewModel binds(AlmostFullProductsViewModel vm);
  }
}

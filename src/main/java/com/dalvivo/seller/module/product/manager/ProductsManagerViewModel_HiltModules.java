/*
 * Registers ProductsManagerViewModel with Hilt's view model lookup. BindsModule places the
 * instance in a map under the class's fully qualified name, and KeyModule contributes that same
 * name to the key set. Both strings must stay identical to that name for the lookup to find the
 * view model.
 */
package com.dalvivo.seller.module.product.manager;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductsManagerViewModel_HiltModules {
  private ProductsManagerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.product.manager.ProductsManagerViewModel")
    public abstract ViewModel binds(ProductsManagerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.product.manager.ProductsManagerViewModel";
    }
  }
}

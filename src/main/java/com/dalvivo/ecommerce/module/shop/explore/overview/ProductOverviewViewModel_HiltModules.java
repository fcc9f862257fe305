/*
 * Registers ProductOverviewViewModel with Hilt's view-model lookup. KeyModule contributes its
 * fully qualified class name to the key set, and BindsModule maps the same string key to the view
 * model. Both strings must stay identical so that the key and the binding refer to one entry.
 */
package com.dalvivo.ecommerce.module.shop.explore.overview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductOverviewViewModel_HiltModules {
  private ProductOverviewViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.shop.explore.overview.ProductOverviewViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.shop.explore.overview.ProductOverviewViewModel")
    public abstract ViewModel binds(ProductOverviewViewModel vm);
  }
}

/*
 * Registers ProductOfCategoryViewModel with Hilt's ViewModel lookup through two Dagger modules.
 * BindsModule puts the ViewModel into the HiltViewModelMap under its fully qualified class name.
 * KeyModule contributes that same name to the key set.
 */
package com.dalvivo.seller.module.home.category.product;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductOfCategoryViewModel_HiltModules {
  /**
   * Private, because the outer class is only a holder for the two nested modules.
   */
  private ProductOfCategoryViewModel_HiltModules() {}

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey(
        "com.dalvivo.seller.module.home.category.product.ProductOfCategoryViewModel"
    )
    public abstract ViewModel binds(ProductOfCategoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must be identical to the StringKey in BindsModule.
      return "com.dalvivo.seller.module.home.category.product.ProductOfCategoryViewModel";
    }
  }
}

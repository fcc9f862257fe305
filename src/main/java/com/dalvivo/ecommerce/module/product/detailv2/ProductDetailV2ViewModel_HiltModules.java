/*
 * Registers ProductDetailV2ViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule puts the view model into a string-keyed map, and KeyModule adds the same string to a
 * key set. That string is the class's fully qualified name, so a rename or package move means
 * updating both literals.
 */
package com.dalvivo.ecommerce.module.product.detailv2;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductDetailV2ViewModel_HiltModules {
  private ProductDetailV2ViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.product.detailv2.ProductDetailV2ViewModel")
    public abstract ViewModel binds(ProductDetailV2ViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey on binds above, character for character, since both identify the
      // same view model.
      return "com.dalvivo.ecommerce.module.product.detailv2.ProductDetailV2ViewModel";
    }
  }
}

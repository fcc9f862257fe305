/*
 * Links ProductReviewViewModel to Hilt's view-model lookup. KeyModule contributes the class name
 * to the key set, and BindsModule binds the instance into the map under that same string.
 */
package com.dalvivo.ecommerce.module.product.detailv2.review;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductReviewViewModel_HiltModules {
  private ProductReviewViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // This literal must match the StringKey on BindsModule.binds, because the key set and the
      // map are looked up by the same string.
      return "com.dalvivo.ecommerce.module.product.detailv2.review.ProductReviewViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.product.detailv2.review.ProductReviewViewModel")
    public abstract ViewModel binds(ProductReviewViewModel vm);
  }
}

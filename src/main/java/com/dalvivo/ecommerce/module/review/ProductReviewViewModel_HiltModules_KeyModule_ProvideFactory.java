/*
 * Supplies ProductReviewViewModel's key string from KeyModule.provide through one shared factory
 * instance.
 */
package com.dalvivo.ecommerce.module.review;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductReviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductReviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the same instance; the nested holder class creates it on first access through
    // class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of returning null if provide() yields null.
    return Preconditions.checkNotNullFromProvides(ProductReviewViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProductReviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductReviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Supplies the view model's key string to Dagger by delegating to KeyModule.provide, and throws if
 * that returns null. The factory holds no state, so create always returns one shared instance.
 */
package com.dalvivo.ecommerce.module.product.similar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductSimilarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductSimilarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProductSimilarViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is first touched through create(), which builds the single instance lazily.
   */
  private static final class InstanceHolder {
    private static final ProductSimilarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductSimilarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Wraps KeyModule.provide as a Factory of String. create always returns one shared instance, and
 * each value is null-checked before it is returned.
 */
package com.dalvivo.ecommerce.module.shop.category.products;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductByCategoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductByCategoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide returns null, so a missing key surfaces as soon
    // as it is requested.
    return Preconditions.checkNotNullFromProvides(ProductByCategoryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is only initialized when create first reads INSTANCE, so the single instance
   * is built lazily.
   */
  private static final class InstanceHolder {
    private static final ProductByCategoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductByCategoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

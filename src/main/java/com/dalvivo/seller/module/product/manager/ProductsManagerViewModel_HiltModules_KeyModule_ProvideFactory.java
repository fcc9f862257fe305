/*
 * Supplies the ProductsManagerViewModel key string to Dagger through a single shared factory. Both
 * get() and provide() delegate to KeyModule.provide() and throw if it returns null.
 */
package com.dalvivo.seller.module.product.manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductsManagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductsManagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProductsManagerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: class initialization creates INSTANCE lazily and thread-safely when create() is
   * first called.
   */
  private static final class InstanceHolder {
    private static final ProductsManagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductsManagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

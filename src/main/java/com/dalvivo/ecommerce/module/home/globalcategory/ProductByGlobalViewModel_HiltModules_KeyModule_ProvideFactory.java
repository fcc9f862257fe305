/*
 * Supplies one String, the result of ProductByGlobalViewModel_HiltModules.KeyModule.provide(),
 * through a single shared factory instance that holds no state.
 */
package com.dalvivo.ecommerce.module.home.globalcategory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductByGlobalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductByGlobalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProductByGlobalViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProductByGlobalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductByGlobalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

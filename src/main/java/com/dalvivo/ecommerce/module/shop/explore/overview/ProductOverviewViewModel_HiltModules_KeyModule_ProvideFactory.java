/*
 * Wraps KeyModule.provide as a Dagger Factory. A single shared instance comes from the lazily
 * loaded InstanceHolder, and get() returns the class-name key after checkNotNullFromProvides
 * rejects a null result.
 */
package com.dalvivo.ecommerce.module.shop.explore.overview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductOverviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductOverviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProductOverviewViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProductOverviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductOverviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

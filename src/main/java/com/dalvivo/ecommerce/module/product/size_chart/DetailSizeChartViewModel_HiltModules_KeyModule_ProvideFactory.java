/*
 * Supplies the size chart view model's key string to Dagger by delegating to KeyModule.provide,
 * and throws if that returns null. The factory has no fields, so create always hands back one
 * shared instance.
 */
package com.dalvivo.ecommerce.module.product.size_chart;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailSizeChartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DetailSizeChartViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DetailSizeChartViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The single instance is built lazily, on the first call to create().
   */
  private static final class InstanceHolder {
    private static final DetailSizeChartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DetailSizeChartViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

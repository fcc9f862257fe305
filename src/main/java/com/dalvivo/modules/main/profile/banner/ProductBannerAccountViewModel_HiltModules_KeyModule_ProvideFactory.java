/*
 * Serves the ProductBannerAccountViewModel key string from KeyModule.provide as a Factory. create
 * hands back one shared instance, built lazily the first time InstanceHolder is touched. provide
 * throws instead of returning null if the module method yields null.
 */
package com.dalvivo.modules.main.profile.banner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductBannerAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductBannerAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProductBannerAccountViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProductBannerAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductBannerAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

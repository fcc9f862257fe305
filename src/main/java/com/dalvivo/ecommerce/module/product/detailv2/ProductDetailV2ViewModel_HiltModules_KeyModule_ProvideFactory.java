/*
 * Supplies the key string from ProductDetailV2ViewModel_HiltModules.KeyModule.provide as a Dagger
 * Factory of String, through one shared, stateless instance.
 */
package com.dalvivo.ecommerce.module.product.detailv2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductDetailV2ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductDetailV2ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The same INSTANCE is returned on every call; the factory keeps no state, so sharing it costs
    // nothing.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a missing key fails
    // here instead of reaching the key set.
    return Preconditions.checkNotNullFromProvides(ProductDetailV2ViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProductDetailV2ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductDetailV2ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Provides KeyModule's key string as a Factory<String>. get() delegates to the static provide(),
 * and create() always returns the same factory object.
 */
package com.dalvivo.seller.module.home.category.product;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductOfCategoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductOfCategoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Lazily created singleton: the holder class, and with it INSTANCE, is initialized on the
    // first call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method yields null. Its result is a constant
    // literal, so it never does.
    return Preconditions.checkNotNullFromProvides(ProductOfCategoryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProductOfCategoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductOfCategoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

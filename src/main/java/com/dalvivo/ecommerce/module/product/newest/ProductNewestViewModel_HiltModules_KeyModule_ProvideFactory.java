/*
 * Supplies the ViewModel key string as a Dagger Factory through one shared instance. create
 * returns the same object every time through a lazily loaded holder class, and get() forwards to
 * provide, which checks the module's result for null.
 */
package com.dalvivo.ecommerce.module.product.newest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductNewestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductNewestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null; here it returns a
    // constant literal.
    return Preconditions.checkNotNullFromProvides(ProductNewestViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class loads on the first create call, which gives thread-safe lazy creation of
   * INSTANCE without any locking.
   */
  private static final class InstanceHolder {
    private static final ProductNewestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductNewestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

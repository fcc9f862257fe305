/*
 * Wraps KeyModule.provide as a stateless Factory. Both get and provide return the key string after
 * a non-null check. create hands out one shared instance held in a nested holder class.
 */
package com.dalvivo.ecommerce.module.product.almostfull.product;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlmostFullProductsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AlmostFullProductsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide would make this check throw rather than let a null key enter
    // the set. The method shown returns a literal, so it never returns null.
    return Preconditions.checkNotNullFromProvides(AlmostFullProductsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class builds INSTANCE only when create first touches it. Java class initialisation
   * runs once, even when several threads call create at the same time.
   */
  private static final class InstanceHolder {
    private static final AlmostFullProductsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlmostFullProductsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

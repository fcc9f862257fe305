/*
 * Supplies the view model key string from RatingViewModel_HiltModules.KeyModule as a Dagger
 * Factory. create hands out one shared instance held by a nested class. provide() passes the key
 * through Preconditions, which rejects a null result, before returning it.
 */
package com.dalvivo.ecommerce.module.product.detail.rating;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RatingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RatingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RatingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the JVM initialises INSTANCE once, on the first call to create, and does so
   * thread-safely.
   */
  private static final class InstanceHolder {
    private static final RatingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RatingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

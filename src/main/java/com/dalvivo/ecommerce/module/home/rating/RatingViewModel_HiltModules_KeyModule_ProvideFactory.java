/*
 * Exposes RatingViewModel_HiltModules.KeyModule.provide() as a Factory<String>. Because the
 * factory holds no state, create() returns one shared instance.
 */
package com.dalvivo.ecommerce.module.home.rating;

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
   * The holder class is not initialized until create() first reads INSTANCE, and Java class
   * initialization runs only once, so the instance is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final RatingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RatingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

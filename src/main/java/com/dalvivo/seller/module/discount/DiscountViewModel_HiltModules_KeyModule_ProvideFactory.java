/*
 * Supplies the DiscountViewModel key string to Dagger as a Factory; provide() wraps
 * KeyModule.provide() in a check that throws if it returns null.
 */
package com.dalvivo.seller.module.discount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiscountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DiscountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DiscountViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder class on the first call to create(), so the shared instance is
   * built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final DiscountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

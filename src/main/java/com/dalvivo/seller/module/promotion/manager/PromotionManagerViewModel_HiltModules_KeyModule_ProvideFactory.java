/*
 * Wraps KeyModule.provide as a Dagger Factory of String so the graph can supply the view model
 * key. The factory holds no state, so every create call returns one shared instance, held in a
 * nested holder class.
 */
package com.dalvivo.seller.module.promotion.manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PromotionManagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PromotionManagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PromotionManagerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM creates INSTANCE the first time this class is accessed, and class initialization makes
   * that thread-safe.
   */
  private static final class InstanceHolder {
    private static final PromotionManagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PromotionManagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

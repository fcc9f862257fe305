/*
 * Wraps KeyModule.provide as a Dagger Factory of String so the graph can supply the
 * SelectionProductCreatePromotionViewModel key. The factory keeps no state, so every create call
 * returns one shared instance from a nested holder class.
 */
package com.dalvivo.seller.module.promotion.selection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectionProductCreatePromotionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectionProductCreatePromotionViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SelectionProductCreatePromotionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created lazily on first access to this class, and JVM class initialization makes
   * this thread-safe without locking.
   */
  private static final class InstanceHolder {
    private static final SelectionProductCreatePromotionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectionProductCreatePromotionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

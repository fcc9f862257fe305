/*
 * Supplies the KeyModule view model key as a Factory and null-checks the module's result.
 */
package com.dalvivo.modules.main.profile.shop.review;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopReviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShopReviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ShopReviewViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder is initialized on first access from create, so the JVM's class-init rules
   * build exactly one shared instance, lazily and thread-safely.
   */
  private static final class InstanceHolder {
    private static final ShopReviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShopReviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Exposes the TopSellerViewModel key string as a Factory backed by one shared instance.
 */
package com.dalvivo.ecommerce.module.shop.ranking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopSellerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TopSellerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide() ever returns null.
    return Preconditions.checkNotNullFromProvides(TopSellerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers building INSTANCE until create() first reads it, and class initialization
   * ensures it is built only once.
   */
  private static final class InstanceHolder {
    private static final TopSellerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TopSellerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Wraps KeyModule.provide as a Dagger Factory of String, sharing one instance across all create
 * calls and failing fast if the module returns null.
 */
package com.dalvivo.seller.module.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeSellerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeSellerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HomeSellerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this class on first use of create, so INSTANCE is built once without
   * locking.
   */
  private static final class InstanceHolder {
    private static final HomeSellerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeSellerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Serves the class-name key from KeyModule.provide as a Factory<String>, and create hands out one
 * shared factory instance.
 */
package com.dalvivo.seller.module.home.shop;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyShopExploreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyShopExploreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide returns null, which cannot happen while provide returns a string literal.
    return Preconditions.checkNotNullFromProvides(MyShopExploreViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers creating INSTANCE until create first touches it; JVM class initialisation
   * runs once, so every create call returns the same object.
   */
  private static final class InstanceHolder {
    private static final MyShopExploreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyShopExploreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Wraps KeyModule.provide as a Factory<String>. Both get and the static provide return the home
 * view model's class-name key after a non-null check, and create returns one shared instance.
 */
package com.dalvivo.ecommerce.module.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeCommerceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeCommerceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HomeCommerceViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the single instance the first time create reads it, and JVM class
   * initialization makes that step thread-safe.
   */
  private static final class InstanceHolder {
    private static final HomeCommerceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeCommerceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

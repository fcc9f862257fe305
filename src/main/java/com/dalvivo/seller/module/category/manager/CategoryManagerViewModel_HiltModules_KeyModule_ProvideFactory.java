/*
 * Supplies the CategoryManagerViewModel key string to Dagger as a Factory; provide() wraps
 * KeyModule.provide() in a check that throws if it returns null.
 */
package com.dalvivo.seller.module.category.manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryManagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CategoryManagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CategoryManagerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder class on the first call to create(), so the single shared
   * factory instance is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final CategoryManagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CategoryManagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

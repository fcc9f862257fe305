/*
 * Supplies FilterSearchViewModel's key string to Dagger through one shared factory instance. get()
 * and provide() both return KeyModule's string after a null check that throws if the module ever
 * returned null.
 */
package com.dalvivo.ecommerce.module.search.filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FilterSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FilterSearchViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the JVM builds INSTANCE once, thread-safely, the first time create() loads this
   * nested class.
   */
  private static final class InstanceHolder {
    private static final FilterSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilterSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Supplies the FilterSearchViewModel key string to Dagger through one shared, stateless factory.
 * Both get() and provide() delegate to KeyModule.provide() and throw if it returns null.
 */
package com.dalvivo.seller.module.product.filter;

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
   * Holder idiom: INSTANCE is created lazily and thread-safely by class initialization on the
   * first call to create().
   */
  private static final class InstanceHolder {
    private static final FilterSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilterSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

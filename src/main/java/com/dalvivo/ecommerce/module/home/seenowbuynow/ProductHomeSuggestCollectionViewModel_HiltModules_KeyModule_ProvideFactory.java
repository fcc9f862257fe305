/*
 * Wraps ProductHomeSuggestCollectionViewModel_HiltModules.KeyModule.provide() as a
 * Factory<String>, so callers get the key string through the usual provider interface.
 */
package com.dalvivo.ecommerce.module.home.seenowbuynow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductHomeSuggestCollectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductHomeSuggestCollectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws if provide() returns null. The method returns a string
   * literal, so the check always passes here.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProductHomeSuggestCollectionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProductHomeSuggestCollectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductHomeSuggestCollectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Exposes the view model key string through Dagger's Factory interface. Both get and the static
 * provide delegate to KeyModule.provide. Because the factory holds no state, create returns one
 * shared instance.
 */
package com.dalvivo.seller.module.product.create.categoryoption;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryOptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CategoryOptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides fails immediately if the @Provides method returns null.
    return Preconditions.checkNotNullFromProvides(CategoryOptionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built when the holder class is first used, which the create call triggers; class
   * initialization makes this thread-safe.
   */
  private static final class InstanceHolder {
    private static final CategoryOptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CategoryOptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Supplies the SelectCategoryViewModel key string from KeyModule.provide, and throws if that call
 * returns null.
 */
package com.dalvivo.seller.module.product.create.category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectCategoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectCategoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SelectCategoryViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class delays creating the single shared factory until create is first called,
  // relying on class initialization for thread safety.
  private static final class InstanceHolder {
    private static final SelectCategoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectCategoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

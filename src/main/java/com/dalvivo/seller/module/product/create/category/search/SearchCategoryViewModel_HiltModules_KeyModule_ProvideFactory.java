/*
 * Supplies the SearchCategoryViewModel key string from KeyModule.provide, and throws if that call
 * returns null.
 */
package com.dalvivo.seller.module.product.create.category.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchCategoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  // Returns one shared instance, since the factory holds no state and every call to get yields the
  // same string.
  public static SearchCategoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SearchCategoryViewModel_HiltModules.KeyModule.provide());
  }

  // Created lazily on the first access through create.
  private static final class InstanceHolder {
    private static final SearchCategoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchCategoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

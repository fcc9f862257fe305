/*
 * Supplies KeyModule's view model key as a Factory<String>. One shared instance is kept in a
 * holder class, which is initialized when create first runs.
 */
package com.dalvivo.ecommerce.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchProductViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SearchProductViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if provide returns null. KeyModule returns a string literal, so
    // the check always passes.
    return Preconditions.checkNotNullFromProvides(SearchProductViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SearchProductViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchProductViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

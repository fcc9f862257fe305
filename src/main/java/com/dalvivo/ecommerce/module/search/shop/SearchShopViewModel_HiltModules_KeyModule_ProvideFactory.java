/*
 * Dagger factory for KeyModule's key string. get() and the static provide() both return the view
 * model's class name after a non-null check, and create() hands out one shared instance.
 */
package com.dalvivo.ecommerce.module.search.shop;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchShopViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SearchShopViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded only on the first create(), so JVM class initialisation builds
    // the singleton lazily.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SearchShopViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SearchShopViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchShopViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

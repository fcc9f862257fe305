/*
 * Supplies the view model's key string to Dagger by delegating to KeyModule.provide, and shares
 * one factory instance across callers.
 */
package com.dalvivo.ecommerce.module.search.categoryshop;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchCategoryShopViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SearchCategoryShopViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null. Here the method returns a
    // constant, so the check passes.
    return Preconditions.checkNotNullFromProvides(SearchCategoryShopViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating INSTANCE until create first touches it.
   */
  private static final class InstanceHolder {
    private static final SearchCategoryShopViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchCategoryShopViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

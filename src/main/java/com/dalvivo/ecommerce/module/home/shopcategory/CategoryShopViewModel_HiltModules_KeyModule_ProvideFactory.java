/*
 * Supplies the CategoryShopViewModel key string to Dagger as a Factory. Both get and provide
 * delegate to KeyModule.provide and check the result is not null, while create returns one shared
 * instance held by the nested holder class.
 */
package com.dalvivo.ecommerce.module.home.shopcategory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryShopViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CategoryShopViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null.
    return Preconditions.checkNotNullFromProvides(CategoryShopViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is built when this holder class is first loaded, on the first create call.
   */
  private static final class InstanceHolder {
    private static final CategoryShopViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CategoryShopViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

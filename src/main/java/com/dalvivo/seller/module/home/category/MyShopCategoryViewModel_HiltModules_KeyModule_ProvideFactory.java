/*
 * Provides KeyModule's key string as a Factory<String>. get() and the static provide() return the
 * same string, and create() returns one shared factory object.
 */
package com.dalvivo.seller.module.home.category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyShopCategoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyShopCategoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Lazily created singleton: InstanceHolder is initialized, and INSTANCE built, on the first
    // call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method returns null. It returns a constant string
    // here, so it never does.
    return Preconditions.checkNotNullFromProvides(MyShopCategoryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyShopCategoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyShopCategoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Provides KeyModule's key string as a Factory<String>. get() calls the static provide(), and
 * create() returns one shared factory object.
 */
package com.dalvivo.seller.module.home.product;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyShopProductViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyShopProductViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Lazily created singleton: INSTANCE is built when InstanceHolder is first initialized, on the
    // first call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module returns null. A constant string comes back here,
    // so it never does.
    return Preconditions.checkNotNullFromProvides(MyShopProductViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyShopProductViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyShopProductViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Supplies the view model's key string as a Dagger factory. It delegates to KeyModule.provide and
 * uses Preconditions to reject a null result.
 */
package com.dalvivo.seller.module.groupbuy.manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupBuyShopManagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GroupBuyShopManagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GroupBuyShopManagerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers building the one shared instance until create is first called, relying
   * on JVM class initialisation.
   */
  private static final class InstanceHolder {
    private static final GroupBuyShopManagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GroupBuyShopManagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

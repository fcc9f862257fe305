/*
 * Exposes the GroupBuyShopViewModel key string as a Dagger factory. It delegates to
 * KeyModule.provide and fails on a null result.
 */
package com.dalvivo.seller.module.groupbuy.manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupBuyShopViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GroupBuyShopViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GroupBuyShopViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds one shared factory, built lazily the first time create touches this holder class.
   */
  private static final class InstanceHolder {
    private static final GroupBuyShopViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GroupBuyShopViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Exposes KeyModule.provide() as a Dagger Factory of the view model's key string. Because it holds
 * no state, one shared instance serves every caller.
 */
package com.dalvivo.modules.main.profile.shop.voucher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopVoucherViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShopVoucherViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ShopVoucherViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is created the first time create() touches this class.
   */
  private static final class InstanceHolder {
    private static final ShopVoucherViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShopVoucherViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Exposes KeyModule's key string to Dagger as a stateless Factory. Both get() and provide() go
 * through checkNotNullFromProvides, which rejects a null result.
 */
package com.dalvivo.ecommerce.module.voucher.shop_voucher;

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
   * Holder idiom: INSTANCE is created when create() first touches this class and is shared
   * afterwards.
   */
  private static final class InstanceHolder {
    private static final ShopVoucherViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShopVoucherViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Supplies the voucher view model's key string through one shared factory instance that needs no
 * constructor arguments.
 */
package com.dalvivo.ecommerce.module.voucher.add_voucher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddVoucherViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddVoucherViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide() throws here instead of reaching the key set.
    return Preconditions.checkNotNullFromProvides(AddVoucherViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class delays creating INSTANCE until create() first reads it. Class initialization then
   * runs only once.
   */
  private static final class InstanceHolder {
    private static final AddVoucherViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddVoucherViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

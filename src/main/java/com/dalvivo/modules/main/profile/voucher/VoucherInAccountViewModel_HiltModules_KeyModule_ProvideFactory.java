/*
 * Exposes KeyModule.provide() as a Dagger Factory for the view model's key string, with one
 * stateless shared instance.
 */
package com.dalvivo.modules.main.profile.voucher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VoucherInAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VoucherInAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VoucherInAccountViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built the first time create() touches this class.
   */
  private static final class InstanceHolder {
    private static final VoucherInAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VoucherInAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Exposes KeyModule's view-model name as a Factory<String>, with one instance shared through the
 * InstanceHolder idiom.
 */
package com.dalvivo.ecommerce.module.voucher.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VoucherDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VoucherDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, so null never reaches the key set.
    return Preconditions.checkNotNullFromProvides(VoucherDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class loading delays creating INSTANCE until create() first touches this holder.
   */
  private static final class InstanceHolder {
    private static final VoucherDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VoucherDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

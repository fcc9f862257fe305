/*
 * Supplies KeyModule's view-model key string to Dagger as a stateless Factory. get() delegates to
 * provide(), which passes the string through checkNotNullFromProvides so that a null result fails.
 */
package com.dalvivo.ecommerce.module.voucher.system_voucher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemVoucherViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SystemVoucherViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SystemVoucherViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: INSTANCE is initialized on the first create() call and then reused by every
   * caller.
   */
  private static final class InstanceHolder {
    private static final SystemVoucherViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SystemVoucherViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

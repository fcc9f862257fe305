/*
 * Registers SystemVoucherViewModel with Hilt through two Dagger modules. BindsModule maps the
 * injected instance under its fully qualified class name in the view-model map. KeyModule
 * contributes the identical name to the key set, so both string literals must be kept equal.
 */
package com.dalvivo.ecommerce.module.voucher.system_voucher;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SystemVoucherViewModel_HiltModules {
  /**
   * Private constructor: this class only holds the nested modules.
   */
  private SystemVoucherViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.voucher.system_voucher.SystemVoucherViewModel")
    public abstract ViewModel binds(SystemVoucherViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.voucher.system_voucher.SystemVoucherViewModel";
    }
  }
}

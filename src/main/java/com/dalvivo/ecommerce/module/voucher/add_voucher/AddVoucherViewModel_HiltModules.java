/*
 * Registers AddVoucherViewModel with Hilt's view model lookup. BindsModule places it in the
 * ViewModel map under its fully qualified class name, and KeyModule contributes that same name to
 * the key set. Both literals must stay identical to each other and to the class name.
 */
package com.dalvivo.ecommerce.module.voucher.add_voucher;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddVoucherViewModel_HiltModules {
  private AddVoucherViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.voucher.add_voucher.AddVoucherViewModel")
    public abstract ViewModel binds(AddVoucherViewModel viewmodel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.voucher.add_voucher.AddVoucherViewModel";
    }
  }
}

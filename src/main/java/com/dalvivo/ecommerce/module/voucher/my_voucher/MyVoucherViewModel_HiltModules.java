/*
 * Registers MyVoucherViewModel with Hilt's view-model lookup in two parts. BindsModule maps the
 * class name to the view model, and KeyModule adds the same name to a key set.
 */
package com.dalvivo.ecommerce.module.voucher.my_voucher;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyVoucherViewModel_HiltModules {
  private MyVoucherViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.voucher.my_voucher.MyVoucherViewModel")
    public abstract ViewModel binds(MyVoucherViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey on binds exactly, or the key set and the binding map will not
      // agree.
      return "com.dalvivo.ecommerce.module.voucher.my_voucher.MyVoucherViewModel";
    }
  }
}

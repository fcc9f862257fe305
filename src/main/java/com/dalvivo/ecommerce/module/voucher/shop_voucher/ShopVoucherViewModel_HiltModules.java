/*
 * Registers ShopVoucherViewModel with Hilt through two Dagger modules. BindsModule puts the
 * injected instance into the view-model map under its fully qualified class name. KeyModule adds
 * that same name to the key set, so the two strings must stay identical.
 */
package com.dalvivo.ecommerce.module.voucher.shop_voucher;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShopVoucherViewModel_HiltModules {
  /**
   * Private constructor: this class only groups the two modules and is never instantiated.
   */
  private ShopVoucherViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.voucher.shop_voucher.ShopVoucherViewModel")
    public abstract ViewModel binds(ShopVoucherViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.voucher.shop_voucher.ShopVoucherViewModel";
    }
  }
}

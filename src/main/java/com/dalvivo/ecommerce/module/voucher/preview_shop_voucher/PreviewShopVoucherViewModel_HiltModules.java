/*
 * Registers PreviewShopVoucherViewModel with Hilt's view-model lookup in two parts. BindsModule
 * puts the view model into a map keyed by its fully qualified class name, and KeyModule adds that
 * same name to a key set.
 */
package com.dalvivo.ecommerce.module.voucher.preview_shop_voucher;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PreviewShopVoucherViewModel_HiltModules {
  private PreviewShopVoucherViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.voucher.preview_shop_voucher.PreviewShopVoucherViewModel")
    public abstract ViewModel binds(PreviewShopVoucherViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey on binds character for character, or the key set and the binding
      // map will not agree.
      return "com.dalvivo.ecommerce.module.voucher.preview_shop_voucher.PreviewShopVoucherViewModel";
    }
  }
}

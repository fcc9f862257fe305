/*
 * Registers ShopVoucherViewModel with Hilt's view-model lookup. BindsModule puts the instance into
 * a ViewModel map keyed by the class's fully qualified name. KeyModule adds that same name to the
 * HiltViewModelMap key set. The two strings are identical, so the key-set entry and the map entry
 * refer to one view model.
 */
package com.dalvivo.modules.main.profile.shop.voucher;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShopVoucherViewModel_HiltModules {
  private ShopVoucherViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.main.profile.shop.voucher.ShopVoucherViewModel")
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
      return "com.dalvivo.modules.main.profile.shop.voucher.ShopVoucherViewModel";
    }
  }
}

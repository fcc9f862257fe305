/*
 * Registers VoucherInAccountViewModel with Hilt's view-model lookup. BindsModule places the
 * instance into a ViewModel map under its fully qualified class name. KeyModule contributes the
 * identical name to the HiltViewModelMap key set. Because both strings are the same, the key-set
 * entry and the map entry resolve to this one view model.
 */
package com.dalvivo.modules.main.profile.voucher;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VoucherInAccountViewModel_HiltModules {
  private VoucherInAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.main.profile.voucher.VoucherInAccountViewModel")
    public abstract ViewModel binds(VoucherInAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.modules.main.profile.voucher.VoucherInAccountViewModel";
    }
  }
}

/*
 * Registers MyVoucherDetailViewModel with Hilt's view-model lookup through two Dagger modules.
 * KeyModule adds the class name to a string key set. BindsModule places the view model, typed as
 * ViewModel, into a map under that same name.
 */
package com.dalvivo.seller.module.home.voucher;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyVoucherDetailViewModel_HiltModules {
  private MyVoucherDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must be identical to the @StringKey on BindsModule.binds so that the key-set entry and the
      // map entry refer to the same name.
      return "com.dalvivo.seller.module.home.voucher.MyVoucherDetailViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Declares a binding only; the MyVoucherDetailViewModel it exposes comes from that class's own
     * factory and is not created by this module.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.home.voucher.MyVoucherDetailViewModel")
    public abstract ViewModel binds(MyVoucherDetailViewModel vm);
  }
}

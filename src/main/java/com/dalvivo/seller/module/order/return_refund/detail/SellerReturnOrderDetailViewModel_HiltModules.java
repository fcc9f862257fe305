/*
 * Registers SellerReturnOrderDetailViewModel for Hilt's view-model lookup. BindsModule places the
 * instance into a map keyed by the class's fully qualified name, and KeyModule contributes that
 * same name to the key set.
 */
package com.dalvivo.seller.module.order.return_refund.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SellerReturnOrderDetailViewModel_HiltModules {
  private SellerReturnOrderDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.order.return_refund.detail.SellerReturnOrderDetailViewModel")
    public abstract ViewModel binds(SellerReturnOrderDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.order.return_refund.detail.SellerReturnOrderDetailViewModel";
    }
  }
}

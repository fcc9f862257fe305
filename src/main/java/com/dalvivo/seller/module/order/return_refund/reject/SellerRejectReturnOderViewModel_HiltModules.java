/*
 * Registers SellerRejectReturnOderViewModel with Hilt's view model lookup. BindsModule adds the
 * view model to a map keyed by its fully qualified class name, and KeyModule adds the same name to
 * a key set.
 */
package com.dalvivo.seller.module.order.return_refund.reject;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SellerRejectReturnOderViewModel_HiltModules {
  private SellerRejectReturnOderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must exactly match the string KeyModule provides; if they differ, the key set
     * and the map no longer line up.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.order.return_refund.reject.SellerRejectReturnOderViewModel")
    public abstract ViewModel binds(SellerRejectReturnOderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.order.return_refund.reject.SellerRejectReturnOderViewModel";
    }
  }
}

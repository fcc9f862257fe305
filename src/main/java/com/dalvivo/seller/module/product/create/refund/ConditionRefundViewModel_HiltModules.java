/*
 * Registers ConditionRefundViewModel with Hilt's view model lookup. BindsModule binds the injected
 * instance into a map keyed by its fully qualified class name. KeyModule contributes the same name
 * to the key set.
 */
package com.dalvivo.seller.module.product.create.refund;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConditionRefundViewModel_HiltModules {
  private ConditionRefundViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.product.create.refund.ConditionRefundViewModel")
    public abstract ViewModel binds(ConditionRefundViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes one element to the key set that all view models' key modules share.
     */
    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.product.create.refund.ConditionRefundViewModel";
    }
  }
}

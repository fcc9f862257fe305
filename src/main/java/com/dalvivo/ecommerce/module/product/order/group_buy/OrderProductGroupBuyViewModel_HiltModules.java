/*
 * Makes OrderProductGroupBuyViewModel findable through Hilt's view model lookup. BindsModule
 * contributes the view model to a map under its fully qualified class name, and KeyModule
 * contributes the identical name to a string key set.
 */
package com.dalvivo.ecommerce.module.product.order.group_buy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrderProductGroupBuyViewModel_HiltModules {
  private OrderProductGroupBuyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this StringKey equal to the string in KeyModule.provide; moving or renaming the view
     * model class requires changing both.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.product.order.group_buy.OrderProductGroupBuyViewModel")
    public abstract ViewModel binds(OrderProductGroupBuyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.product.order.group_buy.OrderProductGroupBuyViewModel";
    }
  }
}

/*
 * Registers OrderProductViewModel with Hilt's view model lookup. BindsModule adds the view model
 * to a map keyed by its fully qualified class name, and KeyModule adds that same name to a key
 * set.
 */
package com.dalvivo.ecommerce.module.product.order;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrderProductViewModel_HiltModules {
  private OrderProductViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey text and the string KeyModule returns are the same class name; renaming or
     * moving the class means updating both.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.product.order.OrderProductViewModel")
    public abstract ViewModel binds(OrderProductViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.product.order.OrderProductViewModel";
    }
  }
}

/*
 * Registers OrderReviewViewModel with Hilt's view-model lookup in two parts. BindsModule puts the
 * view model into a map keyed by its fully qualified class name, and KeyModule adds the same name
 * to a key set. The two strings must stay identical for a lookup to match.
 */
package com.dalvivo.ecommerce.module.review.order;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrderReviewViewModel_HiltModules {
  private OrderReviewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no wrapping: the map entry is the injected view model itself, exposed as
     * ViewModel.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.review.order.OrderReviewViewModel")
    public abstract ViewModel binds(OrderReviewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.review.order.OrderReviewViewModel";
    }
  }
}

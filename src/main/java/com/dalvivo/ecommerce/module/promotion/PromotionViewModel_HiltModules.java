/*
 * Holds two Dagger modules that register PromotionViewModel with Hilt's view model lookup.
 * BindsModule puts the instance into a map keyed by its fully qualified class name. KeyModule adds
 * that same name to a key set.
 */
package com.dalvivo.ecommerce.module.promotion;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PromotionViewModel_HiltModules {
  private PromotionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.promotion.PromotionViewModel")
    public abstract ViewModel binds(PromotionViewModel promotionViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The method is static, so Dagger can call it without a module instance, and the private
     * constructor is enough.
     */
    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.promotion.PromotionViewModel";
    }
  }
}

/*
 * Registers ShopReviewViewModel with Hilt's view model lookup. KeyModule adds its class name to a
 * key set, and BindsModule maps that same name to the view model.
 */
package com.dalvivo.modules.main.profile.shop.review;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShopReviewViewModel_HiltModules {
  private ShopReviewViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.modules.main.profile.shop.review.ShopReviewViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey below must equal the string from KeyModule.provide, so both registrations name
     * the same entry.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.main.profile.shop.review.ShopReviewViewModel")
    public abstract ViewModel binds(ShopReviewViewModel vm);
  }
}

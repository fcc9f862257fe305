/*
 * Registers ShapeProductViewModel with Hilt's view model lookup. BindsModule maps the injected
 * instance under its fully qualified class name. KeyModule adds that name to the shared key set.
 * Both literals must match exactly.
 */
package com.dalvivo.seller.module.product.create.shape;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShapeProductViewModel_HiltModules {
  private ShapeProductViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.product.create.shape.ShapeProductViewModel")
    public abstract ViewModel binds(ShapeProductViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds one entry to the key set that every view model key module contributes to.
     */
    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.product.create.shape.ShapeProductViewModel";
    }
  }
}

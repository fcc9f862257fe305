/*
 * Registers RatingViewModel with Hilt's view model lookup through two Dagger modules. BindsModule
 * puts the view model into a map keyed by a string, and KeyModule adds the same string to a key
 * set. That string is the class's fully qualified name, so moving or renaming the class means
 * updating both literals.
 */
package com.dalvivo.ecommerce.module.product.detail.rating;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RatingViewModel_HiltModules {
  private RatingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.product.detail.rating.RatingViewModel")
    public abstract ViewModel binds(RatingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.product.detail.rating.RatingViewModel";
    }
  }
}

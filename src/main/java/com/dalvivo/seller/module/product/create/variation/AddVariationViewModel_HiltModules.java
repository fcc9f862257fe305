/*
 * Registers AddVariationViewModel with Hilt's view-model lookup. BindsModule adds the instance to
 * a ViewModel map keyed by the class's full name, and KeyModule contributes that same name to a
 * key set. Both strings must match, or the key no longer lines up with the bound entry.
 */
package com.dalvivo.seller.module.product.create.variation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddVariationViewModel_HiltModules {
  private AddVariationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.product.create.variation.AddVariationViewModel")
    public abstract ViewModel binds(AddVariationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.product.create.variation.AddVariationViewModel";
    }
  }
}

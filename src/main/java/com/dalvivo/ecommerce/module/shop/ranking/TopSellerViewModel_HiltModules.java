/*
 * Registers TopSellerViewModel with Hilt. BindsModule binds it into the view model map under its
 * fully qualified name, and KeyModule contributes that name to the key set.
 */
package com.dalvivo.ecommerce.module.shop.ranking;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TopSellerViewModel_HiltModules {
  private TopSellerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.shop.ranking.TopSellerViewModel")
    public abstract ViewModel binds(TopSellerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Kept identical to the StringKey on binds, because the key set entry and the map entry are
      // paired by this exact string.
      return "com.dalvivo.ecommerce.module.shop.ranking.TopSellerViewModel";
    }
  }
}

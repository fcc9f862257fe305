/*
 * Adds HomeSellerViewModel to Hilt's view-model registry: BindsModule binds the class as a
 * ViewModel in a string-keyed map, and KeyModule contributes the same string to the matching key
 * set.
 */
package com.dalvivo.seller.module.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeSellerViewModel_HiltModules {
  private HomeSellerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.home.HomeSellerViewModel")
    public abstract ViewModel binds(HomeSellerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Has to equal the StringKey in BindsModule character for character, since both name the
      // same entry.
      return "com.dalvivo.seller.module.home.HomeSellerViewModel";
    }
  }
}

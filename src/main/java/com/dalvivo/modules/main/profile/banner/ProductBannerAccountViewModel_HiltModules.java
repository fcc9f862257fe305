/*
 * Registers ProductBannerAccountViewModel with Hilt's view-model lookup in two parts. KeyModule
 * contributes the class's fully qualified name to a set of keys, and BindsModule places the view
 * model into a map under that same string. Both strings must stay identical, or the key in the set
 * will not find a map entry.
 */
package com.dalvivo.modules.main.profile.banner;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductBannerAccountViewModel_HiltModules {
  private ProductBannerAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.modules.main.profile.banner.ProductBannerAccountViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.main.profile.banner.ProductBannerAccountViewModel")
    public abstract ViewModel binds(ProductBannerAccountViewModel vm);
  }
}

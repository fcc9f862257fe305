/*
 * Registers BannerDetailViewModel with Hilt's view-model lookup. KeyModule adds the class name to
 * the key set, and BindsModule maps that same name to the view model as a ViewModel. The two
 * strings must match exactly, or the key no longer pairs with its binding.
 */
package com.dalvivo.ecommerce.module.home.bannerdetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BannerDetailViewModel_HiltModules {
  private BannerDetailViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.home.bannerdetail.BannerDetailViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.home.bannerdetail.BannerDetailViewModel")
    public abstract ViewModel binds(BannerDetailViewModel vm);
  }
}

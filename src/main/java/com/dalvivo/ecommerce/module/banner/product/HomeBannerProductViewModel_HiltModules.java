/*
 * Registers HomeBannerProductViewModel with Hilt's ViewModel support. BindsModule puts the
 * instance into a map keyed by the class's qualified name, and KeyModule adds that same name to a
 * key set. The two strings are identical and must be kept in step if the class is moved or
 * renamed.
 */
package com.dalvivo.ecommerce.module.banner.product;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeBannerProductViewModel_HiltModules {
  private HomeBannerProductViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.banner.product.HomeBannerProductViewModel")
    public abstract ViewModel binds(HomeBannerProductViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the constant key string to the set. The string matches the map key above.
     */
    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.banner.product.HomeBannerProductViewModel";
    }
  }
}

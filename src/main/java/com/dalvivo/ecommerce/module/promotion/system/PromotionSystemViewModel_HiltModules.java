/*
 * Registers PromotionSystemViewModel with Hilt's view-model lookup. KeyModule adds its class name
 * to the key set, and BindsModule maps that same name to the view model.
 */
package com.dalvivo.ecommerce.module.promotion.system;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PromotionSystemViewModel_HiltModules {
  private PromotionSystemViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // This string must stay identical to the @StringKey value in BindsModule so the key set and
      // the map refer to the same entry.
      return "com.dalvivo.ecommerce.module.promotion.system.PromotionSystemViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.promotion.system.PromotionSystemViewModel")
    public abstract ViewModel binds(PromotionSystemViewModel vm);
  }
}

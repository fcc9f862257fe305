/*
 * Links CreatePromotionViewModel into Hilt's ViewModel lookup. BindsModule adds it to a ViewModel
 * map keyed by its fully qualified class name, and KeyModule contributes that same name to the
 * matching key set.
 */
package com.dalvivo.seller.module.promotion.create;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreatePromotionViewModel_HiltModules {
  private CreatePromotionViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep the StringKey identical to KeyModule.provide()'s return value; otherwise the key set
     * and the map would point at different entries.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.promotion.create.CreatePromotionViewModel")
    public abstract ViewModel binds(CreatePromotionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.promotion.create.CreatePromotionViewModel";
    }
  }
}

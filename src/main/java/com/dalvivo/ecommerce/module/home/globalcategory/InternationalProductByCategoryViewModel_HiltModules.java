/*
 * Registers InternationalProductByCategoryViewModel with Hilt's view model lookup. BindsModule
 * adds the instance to the ViewModel map under its fully qualified class name, and KeyModule
 * contributes that same name to the key set. Both literals must stay identical, so moving or
 * renaming the class means editing both.
 */
package com.dalvivo.ecommerce.module.home.globalcategory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InternationalProductByCategoryViewModel_HiltModules {
  private InternationalProductByCategoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.home.globalcategory.InternationalProductByCategoryViewModel")
    public abstract ViewModel binds(InternationalProductByCategoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.home.globalcategory.InternationalProductByCategoryViewModel";
    }
  }
}

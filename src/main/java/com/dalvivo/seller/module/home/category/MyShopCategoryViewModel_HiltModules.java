/*
 * Registers MyShopCategoryViewModel with Hilt's ViewModel lookup through two Dagger modules.
 * BindsModule adds the ViewModel to the HiltViewModelMap, keyed by its fully qualified class name.
 * KeyModule adds the same name to the key set.
 */
package com.dalvivo.seller.module.home.category;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyShopCategoryViewModel_HiltModules {
  /**
   * Private, because only the nested modules are used and the outer class is never instantiated.
   */
  private MyShopCategoryViewModel_HiltModules() {}

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey(
        "com.dalvivo.seller.module.home.category.MyShopCategoryViewModel"
    )
    public abstract ViewModel binds(MyShopCategoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey in BindsModule character for character.
      return "com.dalvivo.seller.module.home.category.MyShopCategoryViewModel";
    }
  }
}

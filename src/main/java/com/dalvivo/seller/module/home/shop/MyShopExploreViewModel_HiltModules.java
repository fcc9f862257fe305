/*
 * Registers MyShopExploreViewModel with Hilt's view-model lookup through two Dagger modules.
 * KeyModule adds the class name to a string key set. BindsModule places the view model, typed as
 * ViewModel, into a map under that same name.
 */
package com.dalvivo.seller.module.home.shop;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyShopExploreViewModel_HiltModules {
  private MyShopExploreViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // This string must be identical to the @StringKey on BindsModule.binds so that both
      // registrations refer to the same key.
      return "com.dalvivo.seller.module.home.shop.MyShopExploreViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Declares a binding only, with an abstract method and no body; the MyShopExploreViewModel it
     * exposes is supplied by that class's own factory, not created here.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.home.shop.MyShopExploreViewModel")
    public abstract ViewModel binds(MyShopExploreViewModel vm);
  }
}

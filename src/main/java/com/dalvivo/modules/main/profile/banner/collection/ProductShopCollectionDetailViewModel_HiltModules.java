/*
 * Registers ProductShopCollectionDetailViewModel with Hilt's view model support. BindsModule puts
 * the class into the multibound ViewModel map under its fully qualified name. KeyModule adds that
 * same name to the key set. The two strings must stay identical, or the lookup by key will not
 * find the binding.
 */
package com.dalvivo.modules.main.profile.banner.collection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductShopCollectionDetailViewModel_HiltModules {
  private ProductShopCollectionDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.main.profile.banner.collection.ProductShopCollectionDetailViewModel")
    public abstract ViewModel binds(
        ProductShopCollectionDetailViewModel productshopcollectiondetailviewmodel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the @StringKey value on BindsModule.binds.
      return "com.dalvivo.modules.main.profile.banner.collection.ProductShopCollectionDetailViewModel";
    }
  }
}

/*
 * Registers CategoryOptionViewModel with Hilt's view model lookup in two parts. BindsModule puts
 * the injected instance into a map under the class's fully qualified name. KeyModule adds that
 * same name to a key set. The two string literals must stay identical, or the set would list a key
 * that has no map entry.
 */
package com.dalvivo.seller.module.product.create.categoryoption;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CategoryOptionViewModel_HiltModules {
  /**
   * The private constructors keep the holder class and both modules from being instantiated; only
   * their static and abstract declarations are used.
   */
  private CategoryOptionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.product.create.categoryoption.CategoryOptionViewModel")
    public abstract ViewModel binds(CategoryOptionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.product.create.categoryoption.CategoryOptionViewModel";
    }
  }
}

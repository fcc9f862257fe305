/*
 * Registers CollectionBlogDetailViewModel with Hilt's view-model lookup through two Dagger
 * modules. BindsModule places the view model in the HiltViewModelMap under its fully qualified
 * class name. KeyModule adds that same name to the HiltViewModelMap key set. The outer class and
 * both modules have private constructors and expose only annotated members.
 */
package com.dalvivo.ecommerce.module.collectionblog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CollectionBlogDetailViewModel_HiltModules {
  private CollectionBlogDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.collectionblog.CollectionBlogDetailViewModel")
    public abstract ViewModel binds(CollectionBlogDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay identical to the StringKey on binds, so the key-set entry and the map entry
      // refer to the same view model.
      return "com.dalvivo.ecommerce.module.collectionblog.CollectionBlogDetailViewModel";
    }
  }
}

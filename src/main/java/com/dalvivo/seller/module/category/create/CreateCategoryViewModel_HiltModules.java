/*
 * Registers CreateCategoryViewModel with Hilt's view model lookup. BindsModule puts the instance
 * into a ViewModel map keyed by the class's fully qualified name, and KeyModule adds that same
 * name to a set of keys. The two strings must stay identical, or a key in the set would have no
 * matching map entry.
 */
package com.dalvivo.seller.module.category.create;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateCategoryViewModel_HiltModules {
  private CreateCategoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.category.create.CreateCategoryViewModel")
    public abstract ViewModel binds(CreateCategoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.category.create.CreateCategoryViewModel";
    }
  }
}

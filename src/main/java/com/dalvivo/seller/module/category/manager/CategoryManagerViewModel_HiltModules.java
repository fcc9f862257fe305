/*
 * Registers CategoryManagerViewModel with Hilt's view model lookup. BindsModule maps the instance
 * under the class's fully qualified name, and KeyModule adds that same name to a key set. The two
 * strings must stay identical, or a key in the set would have no matching map entry.
 */
package com.dalvivo.seller.module.category.manager;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CategoryManagerViewModel_HiltModules {
  private CategoryManagerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.category.manager.CategoryManagerViewModel")
    public abstract ViewModel binds(CategoryManagerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.category.manager.CategoryManagerViewModel";
    }
  }
}

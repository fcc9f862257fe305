/*
 * Registers InputSearchProductViewModel with Hilt's view model lookup. BindsModule maps the
 * instance under the class's fully qualified name, and KeyModule adds that same name to the key
 * set. Both strings must match the class's fully qualified name exactly, or lookup fails.
 */
package com.dalvivo.seller.module.product.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InputSearchProductViewModel_HiltModules {
  private InputSearchProductViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.product.search.InputSearchProductViewModel")
    public abstract ViewModel binds(InputSearchProductViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.product.search.InputSearchProductViewModel";
    }
  }
}

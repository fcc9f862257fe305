/*
 * Registers TopProductViewModel with Hilt's view model lookup. BindsModule places it in a map
 * keyed by its fully qualified class name, and KeyModule places the same name in a key set.
 */
package com.dalvivo.ecommerce.module.product.ranking;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TopProductViewModel_HiltModules {
  private TopProductViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and KeyModule's returned string are the same literal class name; both must change
     * together if the class moves or is renamed.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.product.ranking.TopProductViewModel")
    public abstract ViewModel binds(TopProductViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.product.ranking.TopProductViewModel";
    }
  }
}

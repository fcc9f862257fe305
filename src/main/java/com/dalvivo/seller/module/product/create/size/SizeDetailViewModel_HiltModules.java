/*
 * Registers SizeDetailViewModel with Hilt's view-model lookup. BindsModule adds the instance to a
 * ViewModel map keyed by the class's full name, and KeyModule adds the same name to a key set.
 * Both strings are equal, so changing one without the other breaks the pairing between key and
 * bound entry.
 */
package com.dalvivo.seller.module.product.create.size;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SizeDetailViewModel_HiltModules {
  private SizeDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.product.create.size.SizeDetailViewModel")
    public abstract ViewModel binds(SizeDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.product.create.size.SizeDetailViewModel";
    }
  }
}

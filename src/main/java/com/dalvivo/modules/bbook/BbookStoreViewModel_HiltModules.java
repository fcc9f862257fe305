/*
 * Registers BbookStoreViewModel with Hilt's view model map. BindsModule adds the view model to a
 * String-keyed ViewModel map under its fully qualified class name. KeyModule adds that same string
 * to a key set. Both modules therefore use one identical literal.
 */
package com.dalvivo.modules.bbook;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BbookStoreViewModel_HiltModules {
  private BbookStoreViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.bbook.BbookStoreViewModel")
    public abstract ViewModel binds(BbookStoreViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.modules.bbook.BbookStoreViewModel";
    }
  }
}

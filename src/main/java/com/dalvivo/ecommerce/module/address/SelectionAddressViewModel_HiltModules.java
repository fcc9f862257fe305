/*
 * Registers SelectionAddressViewModel with Hilt's view model lookup. BindsModule maps the view
 * model, typed as ViewModel, under its fully qualified class name. KeyModule contributes the same
 * name to a key set. Both strings must be kept identical for the lookup by name to reach this
 * binding.
 */
package com.dalvivo.ecommerce.module.address;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class SelectionAddressViewModel_HiltModules {
  private SelectionAddressViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.address.SelectionAddressViewModel")
    public abstract ViewModel binds(SelectionAddressViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey on BindsModule.binds exactly.
      return "com.dalvivo.ecommerce.module.address.SelectionAddressViewModel";
    }
  }
}

/*
 * Registers AddAddressViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule puts the view model into a map keyed by its fully qualified class name. KeyModule
 * adds the same name to a key set. The two strings must match exactly for the view model to be
 * resolved by that name.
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
public final class AddAddressViewModel_HiltModules {
  private AddAddressViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.address.AddAddressViewModel")
    public abstract ViewModel binds(AddAddressViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey on BindsModule.binds, character for character.
      return "com.dalvivo.ecommerce.module.address.AddAddressViewModel";
    }
  }
}

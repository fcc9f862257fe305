/*
 * Registers AddAddressViewModel for Hilt view model lookup. BindsModule puts it into a map of
 * ViewModel keyed by its fully qualified class name, and KeyModule adds the same name to a key
 * set. Both string literals are spelled the same, so the set entry and the map key line up.
 */
package com.dalvivo.seller.module.address.create;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddAddressViewModel_HiltModules {
  /**
   * Private constructor, so the outer class cannot be created and acts only as a holder for the
   * two nested modules.
   */
  private AddAddressViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.address.create.AddAddressViewModel")
    public abstract ViewModel binds(AddAddressViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.address.create.AddAddressViewModel";
    }
  }
}

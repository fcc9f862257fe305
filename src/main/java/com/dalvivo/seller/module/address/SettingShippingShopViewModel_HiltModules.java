/*
 * Registers SettingShippingShopViewModel with Hilt's view model lookup. BindsModule puts the view
 * model into a map keyed by its fully qualified class name. KeyModule adds the same name to a key
 * set. The two strings must match exactly for the view model to be found.
 */
package com.dalvivo.seller.module.address;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingShippingShopViewModel_HiltModules {
  /**
   * The private constructor prevents instantiation, since the class only groups the two nested
   * modules.
   */
  private SettingShippingShopViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Binds the concrete view model as a ViewModel map entry. The key is the class name string in
     * the StringKey annotation.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.address.SettingShippingShopViewModel")
    public abstract ViewModel binds(SettingShippingShopViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * The returned name must match the StringKey above.
     */
    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.address.SettingShippingShopViewModel";
    }
  }
}

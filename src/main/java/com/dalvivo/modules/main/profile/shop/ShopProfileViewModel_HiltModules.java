/*
 * Registers ShopProfileViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule places the instance in a map keyed by the class's fully qualified name, and
 * KeyModule contributes that same name to a key set. The two strings must remain identical so the
 * key set and the map stay in agreement.
 */
package com.dalvivo.modules.main.profile.shop;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShopProfileViewModel_HiltModules {
  private ShopProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.main.profile.shop.ShopProfileViewModel")
    public abstract ViewModel binds(ShopProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.modules.main.profile.shop.ShopProfileViewModel";
    }
  }
}

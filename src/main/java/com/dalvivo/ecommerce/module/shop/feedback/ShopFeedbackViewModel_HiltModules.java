/*
 * Registers ShopFeedbackViewModel with Hilt's view model lookup in two parts. BindsModule adds the
 * instance to a map keyed by the class's fully qualified name, and KeyModule adds that same name
 * to a key set. The two strings must stay identical so that the key set and the map refer to the
 * same entry.
 */
package com.dalvivo.ecommerce.module.shop.feedback;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShopFeedbackViewModel_HiltModules {
  private ShopFeedbackViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.shop.feedback.ShopFeedbackViewModel")
    public abstract ViewModel binds(ShopFeedbackViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey on BindsModule.binds above, or the key would not match a map
      // entry.
      return "com.dalvivo.ecommerce.module.shop.feedback.ShopFeedbackViewModel";
    }
  }
}

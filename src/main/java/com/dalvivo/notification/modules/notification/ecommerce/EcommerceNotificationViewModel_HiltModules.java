/*
 * Registers EcommerceNotificationViewModel with Hilt's view model lookup through two Dagger
 * modules. BindsModule puts the view model into a string-keyed map of ViewModel bindings.
 * KeyModule adds the same string to a key set.
 */
package com.dalvivo.notification.modules.notification.ecommerce;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EcommerceNotificationViewModel_HiltModules {
  private EcommerceNotificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.notification.modules.notification.ecommerce.EcommerceNotificationViewModel")
    public abstract ViewModel binds(EcommerceNotificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay identical to the StringKey on binds, the class's fully qualified name, so that
      // the key set entry and the map entry name the same view model.
      return "com.dalvivo.notification.modules.notification.ecommerce.EcommerceNotificationViewModel";
    }
  }
}

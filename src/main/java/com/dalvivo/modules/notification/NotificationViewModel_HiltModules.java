/*
 * Registers NotificationViewModel with Hilt's ViewModel lookup under its fully qualified class
 * name. KeyModule contributes the name to the key set, and BindsModule binds the ViewModel into
 * the map under the same name. The two literals must stay identical for the key and the binding to
 * pair up.
 */
package com.dalvivo.modules.notification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationViewModel_HiltModules {
  /**
   * The class cannot be instantiated and only holds the two nested modules.
   */
  private NotificationViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.modules.notification.NotificationViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.notification.NotificationViewModel")
    public abstract ViewModel binds(NotificationViewModel vm);
  }
}

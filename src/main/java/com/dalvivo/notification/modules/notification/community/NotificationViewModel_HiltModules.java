/*
 * Registers NotificationViewModel for Hilt's view-model lookup: BindsModule binds it into the
 * HiltViewModelMap under its fully qualified class name, and KeyModule contributes the same name
 * to the key set that lists which view models the map can supply.
 */
package com.dalvivo.notification.modules.notification.community;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationViewModel_HiltModules {
  /**
   * Private so the outer holder is never instantiated; only the nested modules are used.
   */
  private NotificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.notification.modules.notification.community.NotificationViewModel")
    public abstract ViewModel binds(NotificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey on BindsModule.binds exactly, including the community package
      // segment, or the key set and the map disagree.
      return "com.dalvivo.notification.modules.notification.community.NotificationViewModel";
    }
  }
}

/*
 * Exposes KeyModule.provide as a Factory<String> that returns the AppNotificationViewModel key.
 */
package com.dalvivo.notification.modules.notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppNotificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AppNotificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One shared instance suffices because the factory has no state; the holder class creates it
    // lazily on first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if provide returns null.
    return Preconditions.checkNotNullFromProvides(AppNotificationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AppNotificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppNotificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

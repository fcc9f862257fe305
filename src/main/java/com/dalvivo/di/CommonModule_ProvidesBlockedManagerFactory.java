/*
 * Supplies a UserBlockManager from CommonModule.INSTANCE through one shared, lazily built factory
 * instance. Each get() calls the module method again rather than caching.
 */
package com.dalvivo.di;

import com.dalvivo.shared.UserBlockManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvidesBlockedManagerFactory implements Factory<UserBlockManager> {
  @Override
  public UserBlockManager get() {
    return providesBlockedManager();
  }

  public static CommonModule_ProvidesBlockedManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserBlockManager providesBlockedManager() {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.providesBlockedManager());
  }

  /**
   * The JVM initializes this on first access from create(), once, under its class-initialization
   * rules.
   */
  private static final class InstanceHolder {
    private static final CommonModule_ProvidesBlockedManagerFactory INSTANCE = new CommonModule_ProvidesBlockedManagerFactory();
  }
}

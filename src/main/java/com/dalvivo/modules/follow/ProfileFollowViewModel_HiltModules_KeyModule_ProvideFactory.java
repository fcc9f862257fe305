/*
 * Exposes KeyModule.provide as a Factory of String for the component. The static create method
 * returns one shared instance from a nested holder, and provide passes the key through
 * checkNotNullFromProvides, which throws if the result is null.
 */
package com.dalvivo.modules.follow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileFollowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProfileFollowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProfileFollowViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder only on first access, giving one lazy instance without any
   * locking.
   */
  private static final class InstanceHolder {
    private static final ProfileFollowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileFollowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

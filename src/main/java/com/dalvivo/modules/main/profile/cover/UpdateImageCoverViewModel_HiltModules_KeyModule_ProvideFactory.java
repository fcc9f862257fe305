/*
 * Exposes KeyModule.provide as a Dagger Factory of String. create always hands back a single
 * instance that is created on first use.
 */
package com.dalvivo.modules.main.profile.cover;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateImageCoverViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UpdateImageCoverViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws instead of returning null, so the key set never receives a
    // null entry.
    return Preconditions.checkNotNullFromProvides(UpdateImageCoverViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes INSTANCE once, on the first access to this holder, which gives lazy
   * creation without explicit locking.
   */
  private static final class InstanceHolder {
    private static final UpdateImageCoverViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateImageCoverViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

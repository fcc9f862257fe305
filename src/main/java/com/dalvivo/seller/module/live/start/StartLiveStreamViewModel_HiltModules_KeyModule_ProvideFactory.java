/*
 * Exposes the StartLiveStreamViewModel key string as a Dagger Factory. It forwards to
 * KeyModule.provide and rejects a null result through checkNotNullFromProvides. Having no fields,
 * it uses one shared instance from create.
 */
package com.dalvivo.seller.module.live.start;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartLiveStreamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StartLiveStreamViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StartLiveStreamViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM creates INSTANCE lazily on first access to this holder class, without explicit
   * locking.
   */
  private static final class InstanceHolder {
    private static final StartLiveStreamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartLiveStreamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

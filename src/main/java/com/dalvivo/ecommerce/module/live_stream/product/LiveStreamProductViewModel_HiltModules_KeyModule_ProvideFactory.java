/*
 * Exposes LiveStreamProductViewModel's key string as a Dagger Factory, forwarding to
 * KeyModule.provide and failing through Preconditions.checkNotNullFromProvides if that returns
 * null.
 */
package com.dalvivo.ecommerce.module.live_stream.product;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveStreamProductViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LiveStreamProductViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, since the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LiveStreamProductViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LiveStreamProductViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveStreamProductViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

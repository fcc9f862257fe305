/*
 * Exposes DiscoveryFeedsViewModel's key string as a Factory<String>, with get() and provide() both
 * returning KeyModule's null-checked value.
 */
package com.dalvivo.modules.main.discovery.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiscoveryFeedsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DiscoveryFeedsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single shared stateless instance rather than building a new one.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DiscoveryFeedsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created only when create() first accesses this holder, and class initialization
   * makes that happen once.
   */
  private static final class InstanceHolder {
    private static final DiscoveryFeedsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscoveryFeedsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

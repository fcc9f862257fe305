/*
 * Exposes DiscoveryFeedsDetailViewModel's key string as a Factory<String>. Both get() and
 * provide() return the value from KeyModule.provide(), checked for null.
 */
package com.dalvivo.modules.main.discovery.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiscoveryFeedsDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DiscoveryFeedsDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so every caller receives the same shared instance.
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null key from KeyModule fails here with a NullPointerException.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DiscoveryFeedsDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers creating INSTANCE until create() first touches it, and JVM class
   * initialization runs that creation once.
   */
  private static final class InstanceHolder {
    private static final DiscoveryFeedsDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscoveryFeedsDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Wraps the BBookViewModel key string in a Dagger factory, shared as one instance created lazily
 * in the holder class.
 */
package com.dalvivo.modules.main.profile.bbook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BBookViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BBookViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the key provider returns null rather than adding null to the key set.
    return Preconditions.checkNotNullFromProvides(BBookViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BBookViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BBookViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Exposes KeyModule.provide() as a Factory for this view model's key string, shared through one
 * lazily created instance.
 */
package com.dalvivo.modules.bodyshade.manual;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManualInputBodyInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManualInputBodyInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails at once if the module method returns null, since a @Provides method may not supply
    // null.
    return Preconditions.checkNotNullFromProvides(ManualInputBodyInfoViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating the singleton until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final ManualInputBodyInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManualInputBodyInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

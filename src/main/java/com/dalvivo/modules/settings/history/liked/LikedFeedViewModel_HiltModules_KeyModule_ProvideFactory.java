/*
 * Supplies LikedFeedViewModel's key string as a Factory by delegating to KeyModule.provide. All
 * callers of create() get one shared, stateless instance.
 */
package com.dalvivo.modules.settings.history.liked;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LikedFeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LikedFeedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of passing on a null if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(LikedFeedViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class delays building the shared instance until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final LikedFeedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LikedFeedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Wraps KeyModule.provide as a Factory of String so the component can request the view model key.
 * The static create method returns one shared instance held in a nested class, and provide passes
 * the key through checkNotNullFromProvides, which throws on a null result.
 */
package com.dalvivo.modules.feed.liked;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LikedFeedBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LikedFeedBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LikedFeedBottomSheetViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder on first access, so INSTANCE is created lazily and only once
   * without explicit locking.
   */
  private static final class InstanceHolder {
    private static final LikedFeedBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LikedFeedBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

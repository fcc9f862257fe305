/*
 * Supplies FeedDetailViewModel's key string through Dagger's Factory interface. get and provide
 * both return KeyModule.provide's literal after a non-null check, and create always returns one
 * shared instance.
 */
package com.dalvivo.modules.feed.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FeedDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FeedDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Java initializes this holder only when INSTANCE is first read, so the shared factory is
   * created lazily and without explicit locking.
   */
  private static final class InstanceHolder {
    private static final FeedDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

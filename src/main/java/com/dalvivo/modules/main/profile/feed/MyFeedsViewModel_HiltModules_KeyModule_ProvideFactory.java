/*
 * Exposes KeyModule.provide as a Dagger Factory of String, and create always returns a single
 * lazily built instance.
 */
package com.dalvivo.modules.main.profile.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyFeedsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyFeedsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide returns null, so no null key is contributed.
    return Preconditions.checkNotNullFromProvides(MyFeedsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created once, on the first access to this holder class, without explicit locking.
   */
  private static final class InstanceHolder {
    private static final MyFeedsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyFeedsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Supplies the ViewModel key string as a Dagger Factory by delegating to KeyModule.provide. If
 * that method returns null, checkNotNullFromProvides fails with an exception. The factory holds no
 * state, so create always returns one shared instance.
 */
package com.dalvivo.seller.module.live.product.select;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectProductLiveStreamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectProductLiveStreamViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SelectProductLiveStreamViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the JVM builds INSTANCE when the holder class is first used, with no explicit
   * locking.
   */
  private static final class InstanceHolder {
    private static final SelectProductLiveStreamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectProductLiveStreamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

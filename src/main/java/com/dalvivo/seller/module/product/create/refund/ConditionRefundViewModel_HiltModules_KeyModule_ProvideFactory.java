/*
 * Wraps ConditionRefundViewModel's key string in a Dagger Factory. get and the static provide both
 * route to KeyModule.provide, and create returns a single shared stateless instance.
 */
package com.dalvivo.seller.module.product.create.refund;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConditionRefundViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConditionRefundViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws at once if KeyModule.provide ever returns null, instead of letting a null key reach
    // the set.
    return Preconditions.checkNotNullFromProvides(ConditionRefundViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: INSTANCE is built on first use of create, and class initialization guards against
   * racing threads.
   */
  private static final class InstanceHolder {
    private static final ConditionRefundViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConditionRefundViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

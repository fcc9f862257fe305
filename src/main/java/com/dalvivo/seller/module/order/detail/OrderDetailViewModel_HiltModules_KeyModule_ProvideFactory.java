/*
 * Serves the OrderDetailViewModel key string as a Dagger Factory. It delegates to
 * KeyModule.provide and fails through checkNotNullFromProvides if that returns null. The factory
 * is stateless, so create returns one shared instance.
 */
package com.dalvivo.seller.module.order.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrderDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM builds INSTANCE on first access to this holder class, with no explicit locking.
   */
  private static final class InstanceHolder {
    private static final OrderDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

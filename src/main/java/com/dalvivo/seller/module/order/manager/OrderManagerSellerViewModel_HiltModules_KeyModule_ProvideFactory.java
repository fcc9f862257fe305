/*
 * Exposes KeyModule's key string as a Dagger Factory through one shared instance held in a lazily
 * loaded holder class. Both get and provide return the string after checkNotNullFromProvides
 * rejects a null result.
 */
package com.dalvivo.seller.module.order.manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderManagerSellerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderManagerSellerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrderManagerSellerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OrderManagerSellerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderManagerSellerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

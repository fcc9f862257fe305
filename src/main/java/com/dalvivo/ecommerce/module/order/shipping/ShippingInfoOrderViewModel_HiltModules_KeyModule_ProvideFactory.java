/*
 * Exposes KeyModule's class-name key as a Dagger factory. Both get and provide return that string
 * after a non-null check, and create always returns one shared instance, held lazily by a nested
 * holder class.
 */
package com.dalvivo.ecommerce.module.order.shipping;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShippingInfoOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShippingInfoOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ShippingInfoOrderViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ShippingInfoOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShippingInfoOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

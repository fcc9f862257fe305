/*
 * Supplies KeyModule's class-name string to Dagger as a Factory. Both get() and the static
 * provide() route through KeyModule.provide, and checkNotNullFromProvides rejects a null result.
 * create returns one shared instance kept in a holder class, which the JVM initializes only on
 * first use.
 */
package com.dalvivo.seller.module.order.shipping;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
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

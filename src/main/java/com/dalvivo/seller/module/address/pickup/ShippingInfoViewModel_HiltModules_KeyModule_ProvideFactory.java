/*
 * Supplies the ShippingInfoViewModel key string as a stateless Factory of String, delegating to
 * KeyModule.provide.
 */
package com.dalvivo.seller.module.address.pickup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShippingInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShippingInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, created lazily when the nested holder class is first used.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide returns null; with the fixed literal in KeyModule this check passes.
    return Preconditions.checkNotNullFromProvides(ShippingInfoViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ShippingInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShippingInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

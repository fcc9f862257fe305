/*
 * Supplies the key-set string for SellerSearchOrderViewModel through one shared factory instance.
 * Both get and provide delegate to KeyModule.provide.
 */
package com.dalvivo.seller.module.order.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SellerSearchOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SellerSearchOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check makes a null return from the module method fail at injection time.
    return Preconditions.checkNotNullFromProvides(SellerSearchOrderViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SellerSearchOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SellerSearchOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

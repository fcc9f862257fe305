/*
 * Supplies the key-set string for SellerRejectReturnOderViewModel through one shared factory
 * instance. Both get and provide delegate to KeyModule.provide.
 */
package com.dalvivo.seller.module.order.return_refund.reject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SellerRejectReturnOderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SellerRejectReturnOderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check makes a null return from the module method fail at injection time rather than
    // later.
    return Preconditions.checkNotNullFromProvides(SellerRejectReturnOderViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the shared instance only when create first reads it.
   */
  private static final class InstanceHolder {
    private static final SellerRejectReturnOderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SellerRejectReturnOderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

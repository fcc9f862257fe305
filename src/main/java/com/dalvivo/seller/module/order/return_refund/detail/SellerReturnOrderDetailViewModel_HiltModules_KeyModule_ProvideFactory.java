/*
 * Supplies the return-order detail view model's key string through one shared factory instance.
 * get delegates to provide, which reads the string from KeyModule.provide and fails if that value
 * is null.
 */
package com.dalvivo.seller.module.order.return_refund.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SellerReturnOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SellerReturnOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SellerReturnOrderDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder once, on the first access from create, so INSTANCE is built
   * lazily and every create call returns that same object.
   */
  private static final class InstanceHolder {
    private static final SellerReturnOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SellerReturnOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

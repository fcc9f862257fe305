/*
 * Supplies the group-buy view model's key string to Dagger through a single stateless factory
 * instance.
 */
package com.dalvivo.ecommerce.module.product.order.group_buy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderProductGroupBuyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderProductGroupBuyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide raises a NullPointerException here, since Dagger forbids null
    // results from @Provides methods.
    return Preconditions.checkNotNullFromProvides(OrderProductGroupBuyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Initialization-on-demand holder: INSTANCE is built once and thread-safely the first time
   * create runs.
   */
  private static final class InstanceHolder {
    private static final OrderProductGroupBuyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderProductGroupBuyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

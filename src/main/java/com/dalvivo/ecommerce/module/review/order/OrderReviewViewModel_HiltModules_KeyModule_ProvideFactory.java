/*
 * Supplies the OrderReviewViewModel key string from KeyModule through one shared factory instance.
 * Each call checks that the string is not null.
 */
package com.dalvivo.ecommerce.module.review.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderReviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderReviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrderReviewViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the instance the first time create uses it, and class initialization
   * makes that setup run once.
   */
  private static final class InstanceHolder {
    private static final OrderReviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderReviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

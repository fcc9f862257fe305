/*
 * Supplies the view-model key string from KeyModule.provide, wrapped in a not-null check, through
 * one shared factory instance.
 */
package com.dalvivo.ecommerce.module.bestprice.running.product;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BestPriceRunningProductViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BestPriceRunningProductViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BestPriceRunningProductViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised on the first create() call, so the single stateless instance
   * is built lazily and shared by every caller.
   */
  private static final class InstanceHolder {
    private static final BestPriceRunningProductViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BestPriceRunningProductViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

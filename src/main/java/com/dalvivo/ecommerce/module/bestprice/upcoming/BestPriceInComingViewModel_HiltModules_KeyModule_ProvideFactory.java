/*
 * Supplies the view-model key string from KeyModule.provide, wrapped in a not-null check, through
 * one shared factory instance.
 */
package com.dalvivo.ecommerce.module.bestprice.upcoming;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BestPriceInComingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BestPriceInComingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BestPriceInComingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised on the first create() call, so the single stateless instance
   * is built lazily and shared by every caller.
   */
  private static final class InstanceHolder {
    private static final BestPriceInComingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BestPriceInComingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

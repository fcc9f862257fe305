/*
 * Supplies the view model's key string to Dagger as a Factory<String>. create returns one shared
 * instance kept in a holder class. Both get and provide read KeyModule.provide, and
 * checkNotNullFromProvides rejects a null result.
 */
package com.dalvivo.ecommerce.module.bestprice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BestPriceManagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BestPriceManagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BestPriceManagerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this holder on first access, so the single instance is created lazily
     * and once without explicit locking.
     */
    private static final BestPriceManagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BestPriceManagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

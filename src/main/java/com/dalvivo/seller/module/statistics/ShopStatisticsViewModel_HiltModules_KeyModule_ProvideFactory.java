/*
 * Dagger factory exposing KeyModule's key string through one shared instance, which the holder
 * class creates on first use. Both get and the static provide route the name through
 * checkNotNullFromProvides, so a null from the module method fails immediately.
 */
package com.dalvivo.seller.module.statistics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShopStatisticsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShopStatisticsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ShopStatisticsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ShopStatisticsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShopStatisticsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Dagger factory that exposes the key string from KeyModule through a single shared instance. The
 * holder class creates this instance on first use. get and the static provide both return the name
 * through checkNotNullFromProvides, so a null from the module method fails at once instead of
 * entering the key set.
 */
package com.dalvivo.seller.module.sizechart.manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ManagerSizeChartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManagerSizeChartViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ManagerSizeChartViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ManagerSizeChartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManagerSizeChartViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

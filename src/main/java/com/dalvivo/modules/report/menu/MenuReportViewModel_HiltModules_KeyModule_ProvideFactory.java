/*
 * Exposes the MenuReportViewModel key string as a Dagger factory. create returns one shared
 * instance built lazily through the holder class. Both get and provide return the KeyModule string
 * after checking that it is non-null.
 */
package com.dalvivo.modules.report.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MenuReportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MenuReportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MenuReportViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MenuReportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MenuReportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

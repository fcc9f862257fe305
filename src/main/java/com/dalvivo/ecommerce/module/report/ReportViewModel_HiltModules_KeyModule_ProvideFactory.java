/*
 * Exposes ReportViewModel's key string from KeyModule.provide through one shared factory.
 */
package com.dalvivo.ecommerce.module.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same instance every time; the holder class defers creating it until the first
    // call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with an exception if provide() yields null.
    return Preconditions.checkNotNullFromProvides(ReportViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

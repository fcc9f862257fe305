/*
 * Supplies InputReportViewModel's key string through one shared, stateless factory. get() and the
 * static provide() both return KeyModule.provide()'s string after a non-null check.
 */
package com.dalvivo.modules.report.input;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InputReportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InputReportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(InputReportViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder creates INSTANCE lazily, when create() first loads this class.
   */
  private static final class InstanceHolder {
    private static final InputReportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InputReportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

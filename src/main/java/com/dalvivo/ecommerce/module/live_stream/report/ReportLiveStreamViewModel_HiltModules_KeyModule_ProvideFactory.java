/*
 * Supplies the key string from the KeyModule of ReportLiveStreamViewModel_HiltModules through one
 * shared factory instance, and rejects null.
 */
package com.dalvivo.ecommerce.module.live_stream.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportLiveStreamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReportLiveStreamViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ReportLiveStreamViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating INSTANCE until create() first refers to it.
   */
  private static final class InstanceHolder {
    private static final ReportLiveStreamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReportLiveStreamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

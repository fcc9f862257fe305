/*
 * Exposes ReportFeedbackViewModel_HiltModules.KeyModule.provide as a Dagger Factory of String,
 * backed by one lazily created, shared instance.
 */
package com.dalvivo.ecommerce.module.product.detailv2.rating;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportFeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReportFeedbackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result from the module method makes checkNotNullFromProvides throw, so a bad key
    // fails at this point.
    return Preconditions.checkNotNullFromProvides(ReportFeedbackViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder creates INSTANCE only when create first touches it, relying on the JVM's
   * class initialization for one-time setup.
   */
  private static final class InstanceHolder {
    private static final ReportFeedbackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReportFeedbackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

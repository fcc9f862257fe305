/*
 * Exposes KeyModule.provide() as a Dagger Factory of String. get() delegates to the static
 * provide(), which runs the module's value through checkNotNullFromProvides, so a null key fails
 * as soon as it is requested. create() returns a single shared instance held in a nested class.
 */
package com.dalvivo.seller.module.review.shop.report_feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SellerReportFeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SellerReportFeedbackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no state, so the same instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SellerReportFeedbackViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this holder lazily, on the first call to create(), and only once.
     */
    private static final SellerReportFeedbackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SellerReportFeedbackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

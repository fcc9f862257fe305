/*
 * Supplies the ViewReviewOrderViewModel key string from KeyModule and fails fast through
 * checkNotNullFromProvides if provide ever returns null. create always returns one shared
 * instance.
 */
package com.dalvivo.seller.module.review.view;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewReviewOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ViewReviewOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The instance is held in a nested class, so it is only built the first time InstanceHolder is
    // touched, and the class loader makes that step thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ViewReviewOrderViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ViewReviewOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ViewReviewOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

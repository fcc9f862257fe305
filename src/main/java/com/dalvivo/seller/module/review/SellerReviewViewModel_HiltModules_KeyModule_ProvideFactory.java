/*
 * Wraps KeyModule.provide() as a Dagger Factory of String. get() and the static provide() both
 * return the view model's key. checkNotNullFromProvides makes a null returned by the module fail
 * immediately. create() always returns the same instance, which is held in a nested class.
 */
package com.dalvivo.seller.module.review;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SellerReviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SellerReviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no fields, so one instance can be shared by every caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SellerReviewViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * With the holder-class idiom, the JVM initializes INSTANCE once, on the first call to
     * create(), and no explicit locking is needed.
     */
    private static final SellerReviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SellerReviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Supplies the class-name string from KeyModule to Dagger through one stateless, shared factory
 * instance. Both get and the static provide return that value after a null check.
 */
package com.dalvivo.ecommerce.module.order.return_refund.reason;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReasonReturnOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReasonReturnOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null; here the module always
    // returns a string literal, so that check never fails.
    return Preconditions.checkNotNullFromProvides(ReasonReturnOrderViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is created when create first touches this class, and JVM class
   * initialization makes that happen once and thread safely.
   */
  private static final class InstanceHolder {
    private static final ReasonReturnOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReasonReturnOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

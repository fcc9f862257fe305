/*
 * Exposes BasePaymentViewModel's class-name key as a Dagger factory. get delegates to provide,
 * which returns KeyModule's string after a non-null check. create always hands back one shared
 * instance, created lazily by the nested holder class.
 */
package com.dalvivo.ecommerce.module.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BasePaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BasePaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BasePaymentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BasePaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BasePaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

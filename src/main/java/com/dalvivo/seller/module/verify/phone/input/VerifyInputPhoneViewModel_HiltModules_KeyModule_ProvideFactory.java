/*
 * Exposes the view model's key string as a Factory by delegating to KeyModule.provide(). It
 * returns a single stateless instance.
 */
package com.dalvivo.seller.module.verify.phone.input;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerifyInputPhoneViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VerifyInputPhoneViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class creates the instance only on first use, and all callers share it because it
    // holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() returns null instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(VerifyInputPhoneViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VerifyInputPhoneViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VerifyInputPhoneViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

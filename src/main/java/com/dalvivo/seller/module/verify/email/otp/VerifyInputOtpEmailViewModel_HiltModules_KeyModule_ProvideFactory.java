/*
 * Exposes the view model's key string as a Factory by delegating to KeyModule.provide(). It
 * returns a single stateless instance.
 */
package com.dalvivo.seller.module.verify.email.otp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerifyInputOtpEmailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VerifyInputOtpEmailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class creates the instance only on first use. Because the factory has no state,
    // every caller can share it.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() ever returns null instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(VerifyInputOtpEmailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VerifyInputOtpEmailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VerifyInputOtpEmailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

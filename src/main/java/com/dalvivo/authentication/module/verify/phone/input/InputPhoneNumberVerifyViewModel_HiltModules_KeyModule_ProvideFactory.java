/*
 * Supplies the view model's key string to Dagger through one shared factory instance. It delegates
 * to KeyModule.provide and rejects a null result.
 */
package com.dalvivo.authentication.module.verify.phone.input;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InputPhoneNumberVerifyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InputPhoneNumberVerifyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // and otherwise returns the value unchanged.
    return Preconditions.checkNotNullFromProvides(InputPhoneNumberVerifyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized only when INSTANCE is first read, so the single factory is
   * created lazily, and the JVM makes that initialization thread-safe.
   */
  private static final class InstanceHolder {
    private static final InputPhoneNumberVerifyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InputPhoneNumberVerifyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

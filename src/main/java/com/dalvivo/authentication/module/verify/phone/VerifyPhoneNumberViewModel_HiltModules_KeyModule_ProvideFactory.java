/*
 * Exposes KeyModule.provide as a Factory of String, and create returns one shared instance. get
 * simply delegates to the static provide.
 */
package com.dalvivo.authentication.module.verify.phone;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class VerifyPhoneNumberViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VerifyPhoneNumberViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null, so a null never enters
    // the key set.
    return Preconditions.checkNotNullFromProvides(VerifyPhoneNumberViewModel_HiltModules.KeyModule.provide());
  }

  // Holder idiom: INSTANCE is created on the first call to create, exactly once, under the JVM's
  // class-initialization rules.
  private static final class InstanceHolder {
    private static final VerifyPhoneNumberViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VerifyPhoneNumberViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

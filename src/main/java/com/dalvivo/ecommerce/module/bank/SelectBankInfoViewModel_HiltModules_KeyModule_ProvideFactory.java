/*
 * Supplies the SelectBankInfoViewModel key string as a Dagger Factory by delegating to
 * KeyModule.provide. create always returns one shared instance from a nested holder class. provide
 * rejects a null result through checkNotNullFromProvides.
 */
package com.dalvivo.ecommerce.module.bank;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SelectBankInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectBankInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SelectBankInfoViewModel_HiltModules.KeyModule.provide());
  }

  // INSTANCE is created only when create first touches this holder. Class initialization runs
  // once, so every caller shares the same object.
  private static final class InstanceHolder {
    @SuppressWarnings("KotlinInternal")
    private static final SelectBankInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectBankInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

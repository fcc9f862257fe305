/*
 * Supplies the SelectionAddressViewModel key string as a Dagger Factory by delegating to
 * KeyModule.provide. create always returns one shared instance held in a nested holder class.
 * provide rejects a null result through checkNotNullFromProvides.
 */
package com.dalvivo.ecommerce.module.address;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SelectionAddressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectionAddressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SelectionAddressViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class is initialized only when create first reads INSTANCE. JVM class
  // initialization runs once, so every caller gets the same object.
  private static final class InstanceHolder {
    @SuppressWarnings("KotlinInternal")
    private static final SelectionAddressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectionAddressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Supplies KeyModule's class-name string to Dagger as a Factory. get() and the static provide()
 * both delegate to KeyModule.provide, with checkNotNullFromProvides rejecting null. create returns
 * a single shared instance that a holder class creates lazily on first access.
 */
package com.dalvivo.seller.module.product.create;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateProductViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateProductViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CreateProductViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CreateProductViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateProductViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Supplies the discount view model's key string as a Factory<String> by delegating to
 * KeyModule.provide and rejecting a null result through checkNotNullFromProvides.
 */
package com.dalvivo.seller.module.discount.create;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CreateDiscountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateDiscountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CreateDiscountViewModel_HiltModules.KeyModule.provide());
  }

  // Holder class idiom: the JVM creates INSTANCE lazily and only once, on the first create() call,
  // so every create() returns the same object.
  private static final class InstanceHolder {
    private static final CreateDiscountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateDiscountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

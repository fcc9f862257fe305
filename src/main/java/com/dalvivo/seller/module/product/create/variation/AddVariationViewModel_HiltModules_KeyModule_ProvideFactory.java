/*
 * Supplies the AddVariationViewModel key string to Dagger. get() and the static provide() both
 * delegate to KeyModule.provide(), and checkNotNullFromProvides throws if that returns null.
 * create hands out one shared instance.
 */
package com.dalvivo.seller.module.product.create.variation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AddVariationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddVariationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddVariationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built when create() first touches the holder class, giving a lazy singleton under the JVM's
     * class-initialisation guarantees.
     */
    private static final AddVariationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddVariationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

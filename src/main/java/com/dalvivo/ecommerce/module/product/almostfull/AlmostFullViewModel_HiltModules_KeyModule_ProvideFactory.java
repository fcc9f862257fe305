/*
 * Exposes AlmostFullViewModel's key string as a Factory<String> through one shared factory object.
 */
package com.dalvivo.ecommerce.module.product.almostfull;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AlmostFullViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  // Hands back the one instance created when InstanceHolder is first loaded.
  public static AlmostFullViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Throws if the module method returns null; otherwise it returns the class-name key unchanged.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AlmostFullViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AlmostFullViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlmostFullViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

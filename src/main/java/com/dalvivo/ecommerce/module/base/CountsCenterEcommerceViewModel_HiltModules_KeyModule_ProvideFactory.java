/*
 * Supplies the view model's key string: get and the static provide both call KeyModule.provide and
 * reject a null result through checkNotNullFromProvides, while create always returns one shared
 * instance held by the lazily loaded InstanceHolder class.
 */
package com.dalvivo.ecommerce.module.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CountsCenterEcommerceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CountsCenterEcommerceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CountsCenterEcommerceViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CountsCenterEcommerceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CountsCenterEcommerceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

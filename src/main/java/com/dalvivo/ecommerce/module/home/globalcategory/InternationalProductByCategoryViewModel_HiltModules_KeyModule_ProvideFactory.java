/*
 * Wraps KeyModule's key string in a Dagger Factory backed by one instance that the nested holder
 * creates lazily on first use of create. Both get and provide go through KeyModule.provide, and
 * checkNotNullFromProvides makes a null return throw instead of entering the set.
 */
package com.dalvivo.ecommerce.module.home.globalcategory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InternationalProductByCategoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InternationalProductByCategoryViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(InternationalProductByCategoryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final InternationalProductByCategoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InternationalProductByCategoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
